/*
 * A composite search bar that inflates its own layout, styles its inner container as a card, and
 * reports typing, deletion, clearing, focus and right-slot actions to one SearchBarListener. Edits
 * flow through SearchTextWatcher: each one cancels the pending debounced onTextChanged and reposts
 * it after delayMillis, while deletions and an emptied field get their own callbacks. The right
 * slot is shared. The mic takes it when micEnabled is set; otherwise a Lottie animation, an image
 * URL or Base64 image data fills it, in that order of preference. Attach and detach re-register
 * the single watcher instance, park the listener in detachedListener, and stop pending handlers
 * and animations.
 */
package com.zomato.ui.atomiclib.molecules

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.StyleableAttrs
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarRightContainerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.orEmptyText
import kotlin.jvm.internal.Ref

class VSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), RoundedView {

    companion object {
        /**
         * Gives the inner container a card look: a fill, a thin stroke, corner radius, elevation
         * and shadow colours. The outer view itself is made transparent. A null backgroundColor
         * falls back to white and a null borderColor to a light grey.
         */
        private fun applyStyle(
            view: VSearchBar,
            backgroundColor: Int? = null,
            borderColor: Int? = null,
            cornerRadiusResId: Int = R.dimen.sushi_spacing_base,
            elevationResId: Int = R.dimen.sushi_spacing_mini,
            iconPaddingResId: Int = R.dimen.sushi_spacing_mini
        ) = with(view) {
            val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_point_three)
            // Clearing the drawable and then setting a transparent colour overrides the theme
            // background that init applies earlier, so only the card on parentContainer shows.
            background = null

            setBackgroundColor(context.resources.getColor(R.color.color_transparent))
            AtomicViewUtils.setCardBackground(
                container = parentContainer,
                backgroundColor = backgroundColor ?: context.resources.getColor(R.color.sushi_white),
                cornerRadius = context.resources.getDimension(cornerRadiusResId),
                strokeColor = borderColor ?: context.resources.getColor(R.color.sushi_grey_100),
                strokeWidth = strokeWidth
            )
            parentContainer.elevation = context.resources.getDimension(elevationResId)
            AtomicViewUtils.setShadowColors(
                parentContainer,
                ContextCompat.getColor(context, R.color.sushi_grey_500),
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            )
            // The same dimension is applied to all four sides of the left icon.
            setLeftIconPadding(context.resources.getDimensionPixelOffset(iconPaddingResId))
        }

        const val DEFAULT_VALUE = 0
    }

    val editText: EditText
    private val autoCompleteTextView : ZTextView
    val editTextFrameLayout: FrameLayout
    internal val crossIcon: ZIconFontTextView
    private val micView : ZIconFontTextView
    internal val micSeparator : ZSeparator
    private val leftIcon: ZIconFontTextView
    internal val progressBar: ProgressBar
    private val rightFilterLayout: LinearLayout
    private val rightIcon: ZIconFontTextView
    private val rightTag: ZTag
    private val parentContainer: LinearLayout
    val viewFlipper: ViewFlipper
    internal val rightContainer: FrameLayout
    private val rightImage : ZRoundedImageView
    internal val rightAnimationView: ZLottieAnimationView

    /**
     * When detached this is null and the value sits in detachedListener; onAttachedToWindow
     * restores it only if nothing new was set meanwhile.
     */
    var textChangeListener: SearchBarListener? = null
    /**
     * Holds at most one pending onTextChanged post, because every edit and every detach removes
     * all of its callbacks first.
     */
    private val textChangeHandler = Handler(Looper.getMainLooper())
    /**
     * Used only as a timer: while message 0 is queued, further deletions do not update pendingText
     * or fire onTextDeleted again.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Debounce window in ms. Typing "piz" with 100 ms between keys cancels the first two posts, so
     * only "piz" reaches onTextChanged, 300 ms after the last key.
     */
    var delayMillis: Long = 300
    /**
     * Text as it was before the first deletion in a window, handed to onTextSettled when the field
     * becomes empty. Quickly backspacing "ab" captures "ab" on the first key only, so
     * onTextSettled("ab") fires.
     */
    private var pendingText: String = ""
    private var micEnabled: Boolean = false

    /**
     * Checked by updateVisibility, the watcher and setRightContainerData. Setting it refreshes
     * nothing by itself and takes effect on their next run.
     */
    var isDisabled: Boolean = false

    val text: String?
        get() = editText.text?.toString().orEmptyText()

    /**
     * The value is stored and also pushed to the EditText on every assignment.
     */
    var hint: String? = null
        set(value) {
            field = value
            editText.hint = value
        }

    /**
     * One instance, so onAttachedToWindow can remove and re-add the very same watcher without
     * registering it twice.
     */
    private val textWatcher = SearchTextWatcher()

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ProgressAttrs,
            defStyle,
            defStyleRes
        )
        // Index 1 holds the hint, index 0 the flipper auto start flag
        val hinText =  typedArray.getString(1) ?: ""
        // When the attribute is absent, the flipper starts automatically.
        val autoStart = typedArray.getBoolean(0,true)
        // Must come after both reads; the typed array is not used past this point.
        typedArray.recycle()

        // attachToRoot is true, so the layout's views become children of this bar; every
        // findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_vsearch_bar, this, true)

        editText = findViewById(R.id.edittext)
        autoCompleteTextView = findViewById(R.id.textView)
        editTextFrameLayout = findViewById(R.id.frame_layout)
        crossIcon = findViewById(R.id.iconCross)
        micView = findViewById(R.id.iconMic)
        micSeparator = findViewById(R.id.micSep)
        leftIcon = findViewById(R.id.leftIcon)
        progressBar = findViewById(R.id.progress_bar)
        rightFilterLayout = findViewById(R.id.rightFilterLayout)
        rightIcon = findViewById(R.id.rightIcon)
        rightTag = findViewById(R.id.rightTag)
        parentContainer = findViewById(R.id.vsearch_parent)
        viewFlipper = findViewById(R.id.search_bar_view_flipper)
        rightContainer = findViewById(R.id.right_container)
        rightImage = findViewById(R.id.right_image)
        rightAnimationView = findViewById(R.id.right_animation_view)

        editText.addTextChangedListener(textWatcher)
        // When the attribute is missing, the hint is set to an empty string rather than left null.
        hint = hinText
        viewFlipper.apply {
            setAutoStart(autoStart)
        }

        // Initial appearance
        setBackgroundColor(ThemeUtils.getColorFromAttr(android.R.attr.colorBackground, context))

        // setText("") runs the watcher first. For "ab" that means onTextDeleted, onTypingStarted
        // and onTextSettled("ab"), and the cross is hidden. Only after that does onCleared fire.
        crossIcon.setOnClickListener {
            setText("")
            textChangeListener?.onCleared()
        }

        // Only reports the event; the EditText's focus is left as it is.
        leftIcon.setOnClickListener {
            textChangeListener?.onFocusLost()
        }

        autoCompleteTextView.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)


        // Must run after all views are assigned, since it styles parentContainer and leftIcon.
        applyStyle(this)
    }

    fun getAutoCompleteTextView(): TextView = autoCompleteTextView

    fun getMicView(): View = micView

    private var detachedListener: SearchBarListener? = null

    /**
     * Removing before adding keeps exactly one watcher registration. A shimmer that was cancelled
     * on detach but not stopped is restarted here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editText.removeTextChangedListener(textWatcher)
        editText.addTextChangedListener(textWatcher)
        if (textChangeListener == null) textChangeListener = detachedListener
        detachedListener = null
        shimmerAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending debounce and delayed animation callbacks are dropped and the listener reference
        // is set aside until the next attach, so nothing reaches the host after detach.
        textChangeHandler.removeCallbacksAndMessages(null)
        animationHandler.removeCallbacksAndMessages(null)
        // The shimmer animator is cancelled but kept, which is what lets the next attach restart
        // it.
        rightAnimationView.cancelAnimation()
        shimmerAnimator?.cancel()
        editText.removeTextChangedListener(textWatcher)
        detachedListener = textChangeListener
        textChangeListener = null
    }

    /**
     * A shown tag gets a negative start margin and a hidden one a small positive margin.
     */
    private fun updateTagSpacing(enabled: Boolean) {
        val negMargin = if (enabled) R.dimen.sushi_spacing_micro_negative else R.dimen.sushi_spacing_femto
        AtomicViewUtils.setViewMargins(
            rightTag,
            marginStartInPx = negMargin
        )
    }


    /**
     * When the mic is active it claims the right slot: the container and separator are forced
     * visible and any bound animation or image is hidden. Otherwise only the mic is hidden and the
     * container and separator keep their state. The cross gets a small end margin beside the
     * separator and a larger one without it.
     */
    internal fun updateVisibility() {
        if (micEnabled && !isDisabled) {
            rightContainer.visibility = View.VISIBLE
            micView.visibility = View.VISIBLE
            micSeparator.visibility = View.VISIBLE
            rightAnimationView.visibility = View.GONE
            rightImage.visibility = View.GONE
            AtomicViewUtils.setViewMargins(crossIcon, marginEndInPx = R.dimen.sushi_spacing_femto)
        } else {
            micView.visibility = View.GONE
            AtomicViewUtils.setViewMargins(crossIcon, marginEndInPx = R.dimen.sushi_spacing_base)
        }
    }

    /**
     * The delegate replaces the EditText's accessibility node text with the given string, so a
     * screen reader announces it instead of the typed text. The left icon gets the same
     * description.
     */
    fun setAccessibilityVoiceOver(contentDescription: String?) {
       editText?.accessibilityDelegate = VoiceOverDelegate(contentDescription)
        leftIcon?.contentDescription = contentDescription
    }

    private class VoiceOverDelegate(private val description: String?) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.text = description
        }
    }

    /**
     * Null, zero or a negative count hides the tag; for example, 3 shows the tag with "3".
     */
    fun setAppliedFiltersCount(count: Int?) {
        if (count != null && count > 0) {
            updateTagSpacing(true)
            rightTag.visibility = View.VISIBLE
            rightTag.text = count.toString()
        } else {
            // Hide the tag
            updateTagSpacing(false)
            rightTag.visibility = View.GONE
        }
    }

    /**
     * Null hides the line. Otherwise the text is styled in a fixed grey and falls back to markdown
     * version 2 when the data gives none.
     */
    fun setAutoCompleteText(textData: TextData?){
        if(textData != null){
            autoCompleteTextView.visibility = View.VISIBLE
            val textStyleData = ZTextData.Companion.create(24, textData, textColorRes = R.color.sushi_grey_700)
            val markDownVersion = textData.markdownVersion
            AtomicViewUtils.applyTextDataWithOptions(
                autoCompleteTextView,
                textStyleData,
                markDownVersion = markDownVersion ?: 2
            )
        }else{
            autoCompleteTextView.visibility = View.GONE
        }
    }

    /**
     * Carries the delayed burst call; onDetachedFromWindow clears it.
     */
    internal val animationHandler = Handler(Looper.getMainLooper())
    private var lastIndex = -1

    /**
     * Null data hides only the container. The click listener reads textChangeListener when tapped,
     * so a listener set after binding still receives clickAction.
     */
    fun setRightContainerData(data: SearchBarRightContainerData?) {
        if (data != null) {
            rightContainer.setOnClickListener {
                data.clickAction?.let { action -> textChangeListener?.onActionItemSelected(action) }
            }
            textChangeListener?.onRightContainerBound(rightContainer,data)
            val rightImageData = data.rightImage
            val animationData = rightImageData?.animationData
            val burstAnimation = {}

            // While disabled, no tracking or binding happens and the slot keeps whatever
            // visibility it had.
            if (!isDisabled) {
                // isTracked is stored on the data object, so rebinding the same object does not
                // report a second impression.
                if(rightImageData?.isTracked != true) {
                    AtomicLibInit.provider?.getTracker()?.trackImpression(rightImageData)
                    rightImageData?.isTracked = true
                }
                if(animationData != null) {
                    // Stops the previous animation and drops its load listeners, so a rebind does
                    // not run callbacks from an earlier composition.
                    rightAnimationView.cancelAnimation()
                    rightAnimationView.removeAllLottieOnCompositionLoadedListener()

                    // A non-blank URL is loaded over the network; otherwise imageName is loaded as
                    // a bundled asset.
                    val anim: LottieTask<LottieComposition> = if (!animationData.url.isNullOrBlank()) {
                        LottieCompositionFactory.fromUrl(
                            rightAnimationView.context,
                            animationData.url
                        )
                    } else {
                        LottieCompositionFactory.fromAsset(rightAnimationView.context, animationData.imageName)
                    }
                    // The listener keeps a reference to itself so that it can be detached later
                    val listenerRef = Ref.ObjectRef<CompositionListener>()
                    val compositionListener = CompositionListener(anim, this@VSearchBar, burstAnimation, listenerRef)
                    listenerRef.element = compositionListener

                    anim.addListener(compositionListener)

                    // The burst callback runs 1500 ms later on animationHandler, unless a detach
                    // clears it first.
                    animationHandler.postDelayed({ burstAnimation() }, 1500)

                    rightAnimationView.addLottieOnCompositionLoadedListener(AnimationLoadCallback(this@VSearchBar, anim, listenerRef, rightImage, animationData, burstAnimation))

                    // A load failure hides the animation, the container and the separator. The
                    // catch handles addFailureListener throwing immediately: it hides the same
                    // views and logs only when the exception has a cause.
                    try {
                        anim.addFailureListener {
                            rightAnimationView.setVisibility(View.GONE)
                            rightContainer.setVisibility(View.GONE)
                            micSeparator.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        rightAnimationView.setVisibility(View.GONE)
                        rightContainer.setVisibility(View.GONE)
                        micSeparator.setVisibility(View.GONE)
                        val exceptionJava = e.cause
                        if (exceptionJava != null) {
                            AtomicLibInit.logException(
                                LottieCompositionException(
                                    "Search bar lottie crash",
                                    exceptionJava
                                )
                            )
                        }
                    }
                } else {
                    // With no animation data, a URL image wins over Base64 data; with neither, the
                    // whole slot is hidden.
                    rightAnimationView.setVisibility(GONE)
                    if (rightImageData != null) {
                        val imageUrl = rightImageData.url
                        val encodedImage = rightImageData.encodedData

                        if(!imageUrl.isNullOrBlank()) {
                            // Turning the mic off first means a later updateVisibility will not
                            // give the slot back to the mic and hide this image.
                            setEnableMic(false)
                            rightContainer.visibility = VISIBLE
                            rightImage.visibility = VISIBLE
                            micSeparator.visibility = VISIBLE
                            AtomicViewUtils.setViewMargins(crossIcon, marginEndInPx = R.dimen.sushi_spacing_femto)
                            AtomicViewUtils.bindImageOrHide(rightImage, rightImageData, null)
                            // Both image dimensions are sized from the bar height resource.
                            AtomicViewUtils.resizeImageView(rightImage, rightImageData, R.dimen.vsearch_bar_height, R.dimen.vsearch_bar_height)
                        } else if (!encodedImage.isNullOrBlank()) {
                            setEnableMic(false)
                            rightContainer.visibility = VISIBLE
                            rightImage.visibility = VISIBLE
                            micSeparator.visibility = VISIBLE
                            AtomicViewUtils.setViewMargins(crossIcon, marginEndInPx = R.dimen.sushi_spacing_femto)
                            // below  generated byte array might have decoding issue, to avoid crashing parsing it safely
                            try {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input. BitmapFactory returns null for bytes it cannot decode,
                                // which leaves the image empty without throwing.
                                val decodedData = rightImageData.encodedData?.let { encodedData ->
                                    Base64.decode(encodedData, Base64.DEFAULT)
                                }
                                rightImage.setImageBitmap(
                                    decodedData?.let { bytes ->
                                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                    }
                                )
                            } catch (e: IllegalArgumentException){
                                val exception = e
                                // The raw encoded string becomes the message of the logged
                                // exception's cause.
                                val fullExceptionStack = Exception(rightImageData.encodedData, exception)
                                AtomicLibInit.logException(Exception("Search Bar Right Image Decoding Failure", fullExceptionStack))
                                rightContainer.visibility = GONE
                            }

                        }else {
                            rightContainer.visibility = GONE
                            rightImage.visibility = GONE
                            micSeparator.visibility = GONE
                        }
                    }else {
                        rightContainer.visibility = GONE
                        rightImage.visibility = GONE
                        micSeparator.visibility = GONE
                    }
                }
            }            // disabled state does not get tracked
        }else {
            rightContainer.visibility = GONE
        }
    }

    fun setEditTextFocus(isFocused: Boolean) {
        if (isFocused) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    fun setImeOptions(imeOptions: Int) {
        editText.imeOptions = imeOptions
    }

    /**
     * Unlike setText, this moves the cursor to the end. Both go through the text watcher.
     */
    fun setInputFieldText(text: CharSequence) {
        editText.setText(text)
        editText.setSelection(editText.length())
    }


    fun setText(text: String) {
        editText.setText(text)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        editText.setHintTextColor(color)
    }

    fun setIconColor(color: Int) {
        leftIcon.setTextColor(color)
    }

    fun setIconColorRes(colorId: Int) {
        val color = context.resources.getColor(colorId)
        leftIcon.setTextColor(color)
    }

    fun setLeftIcon(text: String?) {
        leftIcon.text = text
    }

    fun setLeftIconPadding(padding: Int) {
        leftIcon.setPadding(padding, padding, padding, padding)
    }

    fun setLeftIconBackground(background: Drawable) {
        leftIcon.background = background
    }

    /**
     * Assigns the same field as the property. A listener set while detached takes precedence over
     * the parked one on attach.
     */
    fun setOnTextChangeListener(listener: SearchBarListener?) {
        this.textChangeListener = listener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    fun setSelection(newLength: Int) {
        editText.setSelection(newLength)
    }

    fun setRightFilterClickListener(clickListener: View.OnClickListener) {
        rightFilterLayout.setOnClickListener(clickListener)
    }

    /**
     * Applies the change at once through updateVisibility; isDisabled still overrides enable.
     */
    fun setEnableMic(enable: Boolean) {
        micEnabled = enable
        updateVisibility()
    }

    /**
     * Only installs the click action; whether the mic shows is decided by setEnableMic.
     */
    fun setMic(onClick: () -> Unit) {
        micView.setOnClickListener { onClick() }
    }

    fun setMicSeparatorColor(color: Int) {
        micSeparator.setSeparatorColor(color)
    }

    /**
     * The bar's inner container: filled with [bgColor] and edged with [strokeColor] (either may be
     * null: none), padded by the two dimension resources.
     */
    fun setContainerStyle(bgColor: Int?, strokeColor: Int?, horizontalPadding: Int, verticalPadding: Int) {
        // Replaces the card drawable from applyStyle, including its stroke. The two padding
        // arguments are dimension resource ids, not pixel values.
        parentContainer.background = android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)
            setColor(bgColor ?: android.graphics.Color.TRANSPARENT)
            strokeColor?.let { setStroke(resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico), it) }
        }
        val horizontal = resources.getDimensionPixelSize(horizontalPadding)
        val vertical = resources.getDimensionPixelSize(verticalPadding)
        parentContainer.setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setParentContainerMargin(layoutConfigData: LayoutConfigData) {
        AtomicViewUtils.applyLayoutMargins(parentContainer, layoutConfigData)
    }

    private var shimmerAnimator: ObjectAnimator? = null

    /** While its page loads, the bar's contents pulse as a placeholder. */
    fun startShimmer() {
        // A second call does nothing while an animator exists; stopShimmer must run before a new
        // start.
        if (shimmerAnimator != null) return
        // Alpha goes from 1 to 0.4 over 800 ms and back, so one full pulse takes 1.6 s and repeats
        // until cancelled.
        shimmerAnimator = ObjectAnimator.ofFloat(parentContainer, View.ALPHA, 1f, 0.4f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        // Cancelling leaves alpha at its current value, so it is reset explicitly.
        parentContainer.alpha = 1f
    }

    /**
     * TYPE_NULL and the focus flags keep the keyboard and cursor away, so taps go to the click
     * listener, which receives this bar as the clicked view. isDisabled is not changed.
     */
    fun setDisabledWithClickListener(clickListener: OnClickListener?) {
        editText.inputType = InputType.TYPE_NULL
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setOnClickListener {
            clickListener?.onClick(this)
        }
    }

    fun setupLeftIcon(iconData: IconData?) {
        if (iconData != null) {
            leftIcon.visibility = VISIBLE
            AtomicViewUtils.setIconData(leftIcon,iconData)
        } else {
            leftIcon.visibility = GONE
        }
    }

    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // after < count marks a removal or a shorter replacement; for example, a backspace on
            // "ab" gives count 1 and after 0.
            if (after < count && !delayHandler.hasMessages(0)) {
                pendingText = s?.toString() ?: ""
                delayHandler.sendEmptyMessageDelayed(0, delayMillis)
                textChangeListener?.onTextDeleted()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString()
            // Fires on every change, including programmatic setText calls.
            textChangeListener?.onTypingStarted()
            textChangeHandler.removeCallbacksAndMessages(null)
            if (!text.isNullOrEmpty()) {
                // The string is captured at this edit, so the debounced callback reports that
                // snapshot.
                textChangeHandler.postDelayed({ textChangeListener?.onTextChanged(text) }, delayMillis)
            } else {
                // An empty field is reported immediately, without debounce, using the text
                // captured before the deletion.
                textChangeListener?.onTextSettled(pendingText)
            }
            // The cross reads the bar's current text and stays hidden while disabled.
            crossIcon.visibility = if (isDisabled || TextUtils.isEmpty(this@VSearchBar.text)) GONE else VISIBLE
            updateVisibility()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Callbacks the bar sends to its host. onRightContainerBound has an empty default, so
     * implementers may skip it.
     */
    interface SearchBarListener {

        fun onTextChanged(text: String)

        fun onCleared()

        fun onTypingStarted()

        fun onTextSettled(settledText: String)

        fun onTextDeleted()

        fun onActionItemSelected(data: ActionItemData)

        fun onFocusLost()

        fun onRightContainerBound(rightContainer: FrameLayout, toolTipProvider: TooltipData) {}
    }
}
