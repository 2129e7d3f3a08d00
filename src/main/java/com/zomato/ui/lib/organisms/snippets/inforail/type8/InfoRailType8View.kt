/*
 * Shows a rail card with a title, subtitle, optional one-shot Lottie animation, a timer tag, two
 * tappable images and a bottom row with a progress bar, side texts and an action button. setData
 * stores the InfoRailType8Data, resolves the entry in states whose type equals currentState, and
 * binds every section from that state. Image taps flip the resolved state's image containers
 * between "selected" and "unselected" by writing their defaultState fields in place, so the bound
 * data object itself holds the selection. The button reads that selection back: with both sides
 * unselected it shakes the icons, otherwise it reports the selected side's postback to
 * Interaction. Nothing reacts to taps until setData has bound data with a matching state.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.snippets.ZImageTagView

class InfoRailType8View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    val interaction: Interaction? = null,
) :
    ConstraintLayout(ctx, set, defStyleAttr), DataBindable<InfoRailType8Data> {

    /**
     * These two literals are the only states the toggling logic recognises; a container whose
     * defaultState holds any other value is left unchanged by taps.
     */
    private val selectedState = "selected"
    private val unselectedState = "unselected"
    val actionButton: ZButton
    val progressIndicator: CircularProgressIndicator
    val centricText: ZTextView
    val leftIcon: ZIconFontTextView
    val leftImage: ZRoundedImageView
    val leftImageText: ZTextView
    val bottomContainer: LinearLayout
    val leftSubtitle: ZTextView
    val leftImageContainer: FrameLayout
    val lottieView: ZLottieAnimationView
    val firstProgress: View
    val secondProgress: View
    val progressContainer: FrameLayout
    val rightImageContainer: FrameLayout
    val rightIcon: ZIconFontTextView
    val rightImage: ZRoundedImageView
    val rightImageText: ZTextView
    val rightSubtitle: ZTextView
    val textContainer: ZTextView
    val timerContainer: FrameLayout
    val timerTag: ZImageTagView
    val title: ZTextView
    val subtitle: ZTextView

    /**
     * Last non-null data passed to setData; taps mutate its nested image containers, and
     * setUpLottieView sets isLottiePlayed on its resolved state.
     */
    private var data: InfoRailType8Data? = null
    /**
     * Held so the next bind can cancel the running countdown before it starts another one on the
     * same reused view.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * References to the latest shake animations, replaced on each hint shake and dropped on
     * detach.
     */
    private var leftAnimator: ObjectAnimator? = null
    private var rightAnimator: ObjectAnimator? = null

    /**
     * Walks from the given view up through its ancestors, turning off clipChildren on each
     * ViewGroup so icons drawn past an image's edge and shaking icons are not cut off. The walk
     * stops at a view without a parent, which is itself left unchanged, or when the parent is not
     * a View.
     */
    fun disableClipChildrenUpward(view: View) {
        if (view.parent == null) return

        if (view is ViewGroup) {
            view.clipChildren = false
        }

        if (view.parent is View) {
            disableClipChildrenUpward(view.parent as View)
        }
    }
    init {
        // Inflating into this attaches the layout's children to this ConstraintLayout, and every
        // findViewById below depends on it running first.
        View.inflate(ctx, R.layout.layout_info_rail_type_8, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        actionButton = findViewById(R.id.buttonRail)
        progressIndicator = findViewById(R.id.button_progres)
        centricText = findViewById(R.id.centric_text)
        leftIcon = findViewById(R.id.left_icon)
        leftImage = findViewById(R.id.left_image)
        leftImageText = findViewById(R.id.left_image_text)
        bottomContainer = findViewById(R.id.ll_bottom_container)
        leftSubtitle = findViewById(R.id.left_subtitle)
        leftImageContainer = findViewById(R.id.leftimageContainer)
        lottieView = findViewById(R.id.lottieView)
        firstProgress = findViewById(R.id.progress1)
        secondProgress = findViewById(R.id.progress2)
        progressContainer = findViewById(R.id.progressv2)
        rightImageContainer = findViewById(R.id.rightImageContainer)
        rightIcon = findViewById(R.id.right_icon)
        rightImage = findViewById(R.id.right_image)
        rightImageText = findViewById(R.id.right_image_text)
        rightSubtitle = findViewById(R.id.right_subtitle)
        textContainer = findViewById(R.id.text_container)
        timerContainer = findViewById(R.id.fl_timer_container)
        timerTag = findViewById(R.id.timerTag)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        actionButton.setOnClickListener {
            // True only when both sides exist and are unselected; in that case the tap is turned
            // into a hint instead of a callback.
            if (getButtonState()) {
                // Nothing chosen yet: shake both icons as a hint
                leftAnimator = createShakeAnimator(leftIcon).also { it.start() }
                rightAnimator = createShakeAnimator(rightIcon).also { it.start() }
            } else {
                // Sends the bottom button data and the selected side's postback, with the left
                // side checked first; the postback is null when neither side is selected, for
                // example when one container is missing.
                interaction?.onInfoRailType8ButtonClick(
                    getCurrentState()?.infoRailType8BottomContainer?.buttonData,
                    getCurrentSelectedState()
                )
            }
        }
        leftImage.setOnClickListener { onLeftImageClick() }
        rightImage.setOnClickListener { onRightImageClick() }
        clipChildren = false
        clipToOutline = false
        clipToPadding = false

        // Posted because during init the view has no parent yet, so the upward walk would stop
        // immediately.
        post { disableClipChildrenUpward(this) }

        // Both images are forced square.
        leftImage.setAspectRatio(1.0f)
        rightImage.setAspectRatio(1.0f)
    }

    /**
     * Interaction Callback for when the bottom ZButton is clicked.
     */
    interface Interaction {
        /**
         * buttonData comes from the current state's bottom container; postback is the selected
         * side's postbackParams or null.
         */
        fun onInfoRailType8ButtonClick(buttonData: ButtonData?, postback: String?)
    }

    /**
     * A missing container counts as not unselected, so if either side is absent this returns false
     * and the button sends its callback.
     */
    private fun getButtonState(): Boolean {
        val currentSnippetState = getCurrentState()

        return if (currentSnippetState
            ?.leftInforRailTyppe8ImageContainer?.defaultState == unselectedState && currentSnippetState
                ?.rightInforRailTyppe8ImageContainer?.defaultState == unselectedState
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Postback of the selected side, left first; null when data is unbound, no state matches, or
     * neither side is selected.
     */
    private fun getCurrentSelectedState(): String? {
        val currentSnippetState = getCurrentState() ?: return null

        return if (currentSnippetState.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            currentSnippetState.leftInforRailTyppe8ImageContainer?.postbackParams
        } else if (currentSnippetState.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            currentSnippetState.rightInforRailTyppe8ImageContainer?.postbackParams
        } else {
            null
        }
    }

    /**
     * Same left-first rule as getCurrentSelectedState, returning the selected side's button label
     * instead.
     */
    private fun getCurrentSelectedStateButtonText(): String? {
        val currentSnippetState = getCurrentState() ?: return null

        return if (currentSnippetState.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            currentSnippetState.leftInforRailTyppe8ImageContainer?.bottomButtonText
        } else if (currentSnippetState.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            currentSnippetState.rightInforRailTyppe8ImageContainer?.bottomButtonText
        } else {
            null
        }
    }


    /**
     * Re-resolves on every call by finding the first entry in states whose type equals
     * data.currentState, so a changed currentState takes effect on the next call; null when data
     * is unbound, states is null or nothing matches.
     */
    private fun getCurrentState(): InfoRailType8SnippetStateData? {
        val type = data?.currentState
        val currentState = data?.states?.find { state ->
            type == state.type
        }?.infoRailType8SnippetStateData
        return currentState
    }

    private fun setUpLottieView(animData: AnimationData?) {
        if (animData != null) {
            // Plays only when the flag is exactly false; once started the flag is set, so
            // rebinding the same state object does not replay the animation.
            if (getCurrentState()?.isLottiePlayed == false) {
                lottieView.visibility = View.VISIBLE
                lottieView.setAnimationFromUrl(animData.url)
                // A null repeat count falls back to -1.
                lottieView.repeatCount = animData.repeatCount ?: -1
                lottieView.playAnimation()
                // Old listeners are removed before adding the hide-on-end listener so repeated
                // binds do not stack listeners.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lottieView.visibility = View.GONE
                    }
                })
                getCurrentState()?.isLottiePlayed = true
            }
        } else {
            lottieView.visibility = View.GONE
        }
    }


    /**
     * Draws a two-segment bar from two weighted views: totalProgress v gives the second view
     * weight v and the first 100 - v, so 30 yields weights 30 and 70. Colours come from
     * progressColors index 0 and 1, falling back to the theme colour and grey; with totalProgress
     * null the existing weights stay as they were.
     */
    private fun setUpProgressBar(progressBarData: ProgressBarData?) {
        if (progressBarData != null) {

            var firstColor = AtomicViewUtils.resolveColor(context, ListUtils2.getItemAt(0, progressBarData.progressColors))
                ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)

            var secondColor =
                AtomicViewUtils.resolveColor(context, ListUtils2.getItemAt(1, progressBarData.progressColors))
                    ?: resources.getColor(R.color.sushi_grey_500)

            firstProgress.setBackgroundColor(firstColor)
            secondProgress.setBackgroundColor(secondColor)

            progressBarData.totalProgress?.let {
                val value = it.toInt()
                AtomicViewUtils.setWeight(secondProgress, value.toFloat())
                AtomicViewUtils.setWeight(firstProgress, (100 - value).toFloat())
            }

            // The second segment is rounded at its start and the first at its end, both with
            // radius size_3.
            AtomicViewUtils.setRoundedOutlineStart(secondProgress, resources.getDimensionPixelOffset(R.dimen.size_3))
            AtomicViewUtils.setRoundedOutlineEnd(firstProgress, resources.getDimensionPixelOffset(R.dimen.size_3))
            progressContainer.visibility = View.VISIBLE
        } else {
            progressContainer.visibility = View.GONE
        }
    }

    /**
     * Always cancels any previous countdown first. With both startTime and lastCurrentTime null,
     * the tag is styled as a single ellipsized line with fixed padding; otherwise a countdown
     * starts from a millisecond value.
     */
    private fun setUpTimerTagData(data: TimerData?) {

        ZImageTagView.setTimerData(timerTag, data)
        timerTag.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = null
        if (data != null) {
            timerContainer.visibility = View.VISIBLE
            if ((data.startTime == null) && data.lastCurrentTime == null) {
                ZImageTagView.setTimerData(timerTag, data)
                timerTag.text.setMaxLines(1)
                timerTag.text.ellipsize = TextUtils.TruncateAt.END
                timerTag.minimumWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                timerTag.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
            } else {
                timerTag.visibility = View.GONE
                // lastCurrentTime is used as milliseconds; otherwise startTime is treated as
                // seconds, so 90 becomes 90000. The !! cannot throw here, because reaching this
                // branch with lastCurrentTime null means startTime is non-null.
                val startTime = data.lastCurrentTime ?: (data.startTime!! * 1000L)
                // start() returns the timer itself, which is stored so the next bind can cancel
                // it.
                countDownTimer = InfoRailType8CountDownTimer(
                    this,
                    data,
                    startTime).start()
            }
        } else {
            timerTag.visibility = View.GONE
            timerContainer.visibility = View.GONE
        }
    }

    /**
     * Holds the literal text ${tr}; the backslash stops Kotlin from interpolating it.
     */
    val TIME_REPLACE: String = "\${tr}"

    /**
     * Binds the bottom area in order: progress bar, highlighted text strip, side subtitles, row
     * visibility, then the button. The selected side's label is applied last so that it overrides
     * the text set by ZButton.setData.
     */
    private fun setupBottomContainer(infoRailType8BottomContainer: InfoRailType8BottomContainer?) {

        setUpProgressBar(infoRailType8BottomContainer?.progressBar)

        textContainer.apply {
            val containtertitle = infoRailType8BottomContainer?.infoRailType8TitleContainer
            // The strip is hidden when the title container is missing or its background colour
            // does not resolve; missing top or bottom radii become 0 after the dp conversion.
            if (containtertitle != null) {
                AtomicViewUtils.applyTextDataHidden(this, ZTextData.create(
                    14,
                    containtertitle.titleData,
                    colorAttr = R.attr.themeColor600
                ))
                val bgColor = AtomicViewUtils.resolveColor(context, containtertitle.bgColorData)
                if (bgColor != null) {
                    AtomicViewUtils.setTopBottomCornerRadii(
                        containtertitle.topRadius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: 0F,
                        containtertitle.bottomRadius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: 0F,
                        bgColor,
                        this
                    )
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }



        AtomicViewUtils.applyTextDataHidden(
            leftSubtitle, ZTextData.create(
                14,
                infoRailType8BottomContainer?.leftTextData,
                colorData = R.color.sushi_white
            )
        )

        AtomicViewUtils.applyTextDataHidden(
            rightSubtitle, ZTextData.create(
                14,
                infoRailType8BottomContainer?.rightTextData,
                colorData = R.color.sushi_white
            )
        )

        // The side-text row is shown when at least one side has text.
        if ((infoRailType8BottomContainer?.leftTextData != null) || (infoRailType8BottomContainer?.rightTextData != null)) {
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }

        // Every bind clears any loading spinner left from earlier use of this view.
        progressIndicator.visibility = View.GONE
        val finalData = infoRailType8BottomContainer?.buttonData
        ZButton.setData(actionButton, finalData)

        val selectedButtonText = getCurrentSelectedStateButtonText()
        // An empty or null label for the selected side keeps the default button text.
        if (!selectedButtonText.isNullOrEmpty()) {
            actionButton.setText(selectedButtonText)
        }
    }

    /**
     * Gives haptic feedback, selects the left side if it was unselected, and then, if both sides
     * are now selected, flips the right side back, so a tap moves a single selection over.
     * Example: right selected, left unselected; the tap selects left, deselects right and shows
     * left's bottomButtonText or, if that is null, the default button text. Tapping an already
     * selected left only resets the label.
     */
    private fun onLeftImageClick() {
        leftImage.isHapticFeedbackEnabled = true
        leftImage.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)

        if (getCurrentState()?.leftInforRailTyppe8ImageContainer?.defaultState == unselectedState) {
            applyImageState(getCurrentState()?.leftInforRailTyppe8ImageContainer, getCurrentState()?.imageStates, leftImage, leftIcon)
        }
        if (getCurrentState()?.leftInforRailTyppe8ImageContainer?.defaultState == selectedState && getCurrentState()?.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            applyImageState(getCurrentState()?.rightInforRailTyppe8ImageContainer, getCurrentState()?.imageStates, rightImage, rightIcon)
        }

        // The label follows the left side's own text whether or not the tap changed the state.
        if (getCurrentState()?.leftInforRailTyppe8ImageContainer?.bottomButtonText != null) {
            actionButton.setText(getCurrentState()?.leftInforRailTyppe8ImageContainer?.bottomButtonText)
        } else {
            actionButton.setText(getCurrentState()?.infoRailType8BottomContainer?.buttonData?.text)
        }
    }

    /**
     * Mirror of onLeftImageClick for the right side; internal, unlike the left handler.
     */
    internal fun onRightImageClick() {
        rightImage.isHapticFeedbackEnabled = true
        rightImage.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)

        if (getCurrentState()?.rightInforRailTyppe8ImageContainer?.defaultState == unselectedState) {
            applyImageState(getCurrentState()?.rightInforRailTyppe8ImageContainer, getCurrentState()?.imageStates, rightImage, rightIcon)
        }

        if (getCurrentState()?.rightInforRailTyppe8ImageContainer?.defaultState == selectedState && getCurrentState()?.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            applyImageState(getCurrentState()?.leftInforRailTyppe8ImageContainer, getCurrentState()?.imageStates, leftImage, leftIcon)
        }

        if (getCurrentState()?.rightInforRailTyppe8ImageContainer?.bottomButtonText != null) {
            actionButton.setText(getCurrentState()?.rightInforRailTyppe8ImageContainer?.bottomButtonText)
        } else {
            actionButton.setText(getCurrentState()?.infoRailType8BottomContainer?.buttonData?.text)
        }
    }
    /**
     * Toggles one container between the two states and restyles its image and icon from the first
     * matching imageStates entry. defaultState is written before the lookup, so the state flips
     * even when no matching visual entry exists. Deselecting clears the image background when the
     * entry has no border; selecting keeps the existing background in that case. Values other than
     * the two states are ignored.
     */
    fun applyImageState(imageContainer: InforRailTyppe8ImageContainer?, states: ArrayList<ImageState>?, imageView: ZRoundedImageView, iconView: ZIconFontTextView) {
        if (imageContainer?.defaultState == selectedState) {
            val newState = states?.firstOrNull { it.type == unselectedState }
            imageContainer?.defaultState = unselectedState
            if (newState != null) {
                val borderColor = newState.borderColor
                if (borderColor != null) {
                    // White fill with the resolved border colour, stroke width
                    // sushi_spacing_micro.
                    AtomicViewUtils.setStrokedBackground(
                        imageView,
                        resources.getColor(R.color.sushi_white),
                        AtomicViewUtils.resolveColor(context, borderColor),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                } else {
                    imageView.background = null
                }
                val iconData = newState.iconData
                if (iconData != null) {
                    AtomicViewUtils.setIconData(iconView, iconData)
                    AtomicViewUtils.resolveColor(context, iconData.bgColor)?.let { colorInt ->
                        AtomicViewUtils.setStrokedBackground(iconView, colorInt, null, null)
                    }
                }
            }
        } else if (imageContainer?.defaultState == unselectedState) {
            val newState = states?.firstOrNull { it.type == selectedState }
            imageContainer?.defaultState = selectedState
            if (newState != null) {
                val borderColor = newState.borderColor
                if (borderColor != null) {
                    AtomicViewUtils.setStrokedBackground(
                        imageView,
                        resources.getColor(R.color.sushi_white),
                        AtomicViewUtils.resolveColor(context, borderColor),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                }
                val iconData = newState.iconData
                if (iconData != null) {
                    AtomicViewUtils.setIconData(iconView, iconData)
                    AtomicViewUtils.resolveColor(context, iconData.bgColor)?.let { colorInt ->
                        AtomicViewUtils.setStrokedBackground(iconView, colorInt, null, null)
                    }
                }
                // A "tap" event with the container as its subject is sent only when selecting,
                // only when a matching visual entry was found, and only when a provider is set.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(imageContainer, "tap", null, null, null)
                }
            }
        }
    }

    /**
     * Used when binding: applies an image state's border and icon without touching defaultState.
     * When iconData is present, the icon is centred on the image's top-end corner; otherwise the
     * icon is hidden.
     */
    fun applyImageStateToViews(newState: ImageState, imageView: ZRoundedImageView, iconView: ZIconFontTextView) {
        val borderColor = newState.borderColor
        if (borderColor != null) {
            AtomicViewUtils.setStrokedBackground(
                imageView,
                resources.getColor(R.color.sushi_white),
                AtomicViewUtils.resolveColor(context, borderColor),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        } else {
            imageView.background = null
        }

        val iconData = newState.iconData
        if (iconData != null) {
            AtomicViewUtils.setIconData(iconView, iconData)
            AtomicViewUtils.resolveColor(context, iconData.bgColor)?.let { colorInt ->
                AtomicViewUtils.setStrokedBackground(iconView, colorInt, null, null)
            }
            // Place the icon on the image's top end corner once the image is laid out
            imageView.post {
                iconView.x = imageView.x + imageView.width - iconView.width / 2f
                iconView.y = imageView.y - iconView.height / 2f
            }
        } else {
            iconView.visibility = View.GONE
        }
    }


    /**
     * Loading clears the label, shows the spinner and blocks taps. Finishing restores the label by
     * the left-first selected rule, falling back to the bottom button text when neither side is
     * selected. With no current state the label stays empty, but taps are re-enabled.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            actionButton.text = null
            progressIndicator.visibility = View.VISIBLE
            actionButton.setClickable(false)
        } else {
            progressIndicator.visibility = View.GONE
            val currentState = getCurrentState()
            if (currentState != null) {
                if (currentState.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
                    actionButton.setText(currentState.leftInforRailTyppe8ImageContainer?.bottomButtonText)
                } else if (currentState.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
                    actionButton.setText(currentState.rightInforRailTyppe8ImageContainer?.bottomButtonText)
                } else {
                    actionButton.setText(currentState.infoRailType8BottomContainer?.buttonData?.text)
                }
            }
            actionButton.setClickable(true)
        }
    }
    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute.
         */
        const val defaultValue = 0

        /** A tap on the left image, as the merged click listener calls it. */
        @JvmStatic
        fun onLeftImageClick(view: InfoRailType8View) = view.onLeftImageClick()
    }

    /**
     * Animates translationX from its current value toward -16 px; CycleInterpolator(2) turns the
     * fraction into two full sine waves, so starting from 0 the icon swings between -16 and +16
     * twice in 500 ms, 250 ms per swing, and ends back at 0.
     */
    private fun createShakeAnimator(view: ZIconFontTextView): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationX", -16F).apply {
            duration = 500
            interpolator = CycleInterpolator(2F)
        }
    }

    /**
     * Drops the stored animator references when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftAnimator = null
        rightAnimator = null
    }

    /**
     * A null argument is ignored, so the earlier data stays bound. When no state matches
     * currentState, the data is stored but no view is updated.
     */
    override fun setData(data: InfoRailType8Data?) {
        data ?: return
        this@InfoRailType8View.data = data
        getCurrentState()?.apply {
            setUpLottieView(this.animationData)
            // Rounded card with radius sushi_spacing_extra and stroke sushi_spacing_pico; an
            // unresolved fill or border colour falls back to white.
            AtomicViewUtils.setRoundedStrokedBackground(
                this@InfoRailType8View,
                AtomicViewUtils.resolveColor(context, this.bgColorData)
                    ?: resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(),
                AtomicViewUtils.resolveColor(context, this.borderColor)
                    ?: resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            AtomicViewUtils.applyTextDataHidden(
                title, ZTextData.create(
                    36,
                    this.titleData,
                    colorData = R.color.sushi_white
                )
            )
            title.gravity = AtomicViewUtils.toGravity(this.titleData?.alignment)
            AtomicViewUtils.applyTextDataHidden(
                subtitle, ZTextData.create(
                    25,
                    this.subTitleData
                )
            )
            subtitle.gravity = AtomicViewUtils.toGravity(subTitleData?.alignment)
            // The bottom container is bound before the images; its label override reads
            // defaultState straight from the data, so it does not depend on the image styling.
            setupBottomContainer(this.infoRailType8BottomContainer)
            setUpTimerTagData(this.timerData)
            //image handling

            val leftContainer = leftInforRailTyppe8ImageContainer
            // A present left container is shown and bound. Its image's four margins are all
            // sushi_spacing_femto when it has no title, and the last one becomes size_38 when a
            // title is present.
            if(leftContainer != null){
                leftImageContainer.visibility = View.VISIBLE
                AtomicViewUtils.bindImageOrHide(
                    leftImage,
                    leftContainer.imageData,
                    null
                )
                AtomicViewUtils.applyTextDataHidden(leftImageText, ZTextData.create(
                    24,
                    leftContainer.titleData,
                    colorData = R.color.sushi_grey_600
                ))
                if(leftContainer.titleData == null){
                    AtomicViewUtils.setMargins(
                        leftImage,
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto)
                    )
                } else {
                    AtomicViewUtils.setMargins(
                        leftImage,
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.size_38)
                    )
                }

                // Any isActionDisabled value other than 1 keeps the image tappable.
                leftImage.isClickable = leftContainer.isActionDisabled != 1
            } else {
                leftImageContainer.visibility = View.GONE
            }
            val rightContainer = rightInforRailTyppe8ImageContainer
            if (rightContainer!=null){
                rightImageContainer.visibility = View.VISIBLE
                AtomicViewUtils.bindImageOrHide(
                    rightImage,
                    rightContainer.imageData,
                    null
                )
                AtomicViewUtils.applyTextDataHidden(rightImageText, ZTextData.create(
                    24,
                    rightContainer.titleData,
                    colorData = R.color.sushi_grey_600
                ))
                // The right container's title also decides the centric text's last margin: femto
                // without a title, size_38 with one. Its first margin is read straight from
                // resources rather than through getInfoRailDimension.
                if(rightContainer.titleData == null){
                    AtomicViewUtils.setMargins(
                        rightImage,
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto)
                    )
                    AtomicViewUtils.setMargins(
                        centricText,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto)
                    )
                } else {
                    AtomicViewUtils.setMargins(
                        rightImage,
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.size_38)
                    )
                    AtomicViewUtils.setMargins(
                        centricText,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.sushi_spacing_femto),
                        ChatUiKitUtils.getInfoRailDimension(this@InfoRailType8View, R.dimen.size_38)
                    )
                }

                // Same rule as the left side: only the value 1 disables taps.
                rightImage.isClickable = rightContainer.isActionDisabled != 1
            } else {
                rightImageContainer.visibility = View.GONE
            }

            // Picks the visual entry whose non-null type equals the container's defaultState. A
            // missing container gives a null defaultState, which the null check prevents from
            // matching, so the icon is hidden and the image background is cleared.
            val imagerightstate = imageStates?.find { it.type != null && it.type == rightInforRailTyppe8ImageContainer?.defaultState }
            if (imagerightstate!=null){
                applyImageStateToViews(imagerightstate, rightImage, rightIcon)
            } else {
                rightIcon.visibility = View.GONE
                rightImage.background=null
            }

            val imageleftstate = imageStates?.find { it.type != null && it.type == leftInforRailTyppe8ImageContainer?.defaultState }
            if (imageleftstate!=null){
                applyImageStateToViews(imageleftstate, leftImage, leftIcon)
            } else {
                leftIcon.visibility = View.GONE
                leftImage.background=null
            }

            // The centric text between the images is bound last, in grey.
            AtomicViewUtils.applyTextDataHidden(
                centricText, ZTextData.create(
                    24,
                    this.imageCentricText,
                    colorData = R.color.sushi_grey_500
                )
            )

        }



    }
}
