/*
 * Binds an ImageTextCheckBox3Data item to an inflated row made of an optional checkbox or Lottie
 * animation, a left image or icon, a title and subtitle, two separators and a bottom button.
 * setData is the entry point. It stores the item in currentData and picks a state variant from the
 * checked flag. It then runs the private set* helpers, each of which reads its argument first and
 * falls back to currentData. Taps, animation results and errors go out through the Interaction
 * field. Because the animation decision asks that interaction, it should be attached before
 * setData is called.
 */
package com.zomato.ui.lib.snippets

import com.zomato.ui.lib.init.providers.UiLibHost

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * Each bind fully resets checkbox listeners, visibility, separators, background and guidelines, so
 * a recycled view does not keep state from an earlier item.
 */
class ZCheckBoxType3Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ImageTextCheckBox3Data> {

    private val bottomSeparator: ZSeparator
    private val bottomButton: ZButton
    /**
     * Public so that outside code, such as the change listener attached in setData, can reach the
     * checkbox.
     */
    val checkBox: ZCheckBox
    private val checkBoxLottie: ZLottieAnimationView
    private val leftIcon: ZIconFontTextView
    private val leftImage: ZRoundedImageView
    private val subtitle: ZTextView
    private val title: ZTextView
    private val topSeparator: ZSeparator
    private val guidelineTop: Guideline
    private val guidelineBottom: Guideline
    private val resources: Resources = context.resources
    /**
     * Only setData writes this. Every helper and listener reads it at run time, so they always see
     * the most recently bound item.
     */
    var currentData: ImageTextCheckBox3Data? = null
        private set
    /**
     * Callbacks read this when they fire, so setting it after binding still routes clicks. The
     * animation check in setData, however, sees only the value present at bind time.
     */
    var interaction: Interaction? = null

    /**
     * Shared by every play of checkBoxLottie. Cancel and end both route to the same finish
     * handler, so either outcome swaps back to the plain checkbox.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // If this item's animation already finished once, the replay is cancelled at once.
            // onAnimationCancel then restores the checkbox, so a rebind never replays the
            // animation.
            try {
                if (currentData?.checkBoxData?.isCheckboxAnimated == true) animator.cancel()
            } catch (e: Exception) {
                interaction?.logAndPrintException(e)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            onCheckboxAnimationFinished(this@ZCheckBoxType3Snippet)
        }

        override fun onAnimationEnd(animation: Animator) {
            onCheckboxAnimationFinished(this@ZCheckBoxType3Snippet)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Ends the animated state: it shows the real checkbox, hides the Lottie view, and marks
         * the item so later starts are cancelled. It then reports the item id so the host can
         * record completion. Exceptions are passed to the interaction instead of being thrown.
         */
        fun onCheckboxAnimationFinished(snippet: ZCheckBoxType3Snippet) {
            try {
                snippet.checkBox.isVisible = true
                snippet.checkBoxLottie.isVisible = false
                snippet.currentData?.checkBoxData?.isCheckboxAnimated = true
                snippet.interaction?.setCheckboxAnimationComplete(snippet.currentData?.id)
            } catch (e: Exception) {
                snippet.interaction?.logAndPrintException(e)
            }
        }
    }

    /**
     * The view references must be resolved right after inflation, because every later method
     * dereferences them without null checks.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.checkbox_type3, this, true)
        bottomSeparator = findViewById(R.id.bottomSeparator)
        bottomButton = findViewById(R.id.bottom_button)
        checkBox = findViewById(R.id.checkbox)
        checkBoxLottie = findViewById(R.id.checkbox_lottie)
        leftIcon = findViewById(R.id.leftIcon)
        leftImage = findViewById(R.id.leftImage)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        topSeparator = findViewById(R.id.topSeparator)
        guidelineTop = findViewById(R.id.guidelineTop)
        guidelineBottom = findViewById(R.id.guidelineBottom)

        // The listener is registered once here, not per bind, so it is never added twice.
        checkBoxLottie.addAnimatorListener(animationListener)
    }

    /**
     * Two modes. With a background colour, it applies padding, a rounded, bordered fill and white
     * fallbacks. Without one, it clears padding and optionally uses the theme ripple when checkbox
     * data exists.
     */
    private fun setBackground(data: ImageTextCheckBox3Data?) {
        // Clearing first stops a previous item's drawable from remaining when neither branch below
        // sets one.
        background = null

        // The argument is the state variant and may lack these fields. Falling back to currentData
        // lets the checked or unchecked variant override only what it defines.
        val bgColorData = data?.bgColor ?: currentData?.bgColor
        val borderColorData = data?.borderColor ?: currentData?.borderColor

        bgColorData?.let { barBgColor ->
            val config = data?.layoutConfigData ?: currentData?.layoutConfigData
            ?: LayoutConfigData(
                paddingStart = R.dimen.sushi_spacing_macro,
                paddingTop = R.dimen.sushi_spacing_macro
            )
            // The padding comes from the item's layout config. Without one, only start and top get
            // macro padding.
            AtomicViewUtils.applyPaddingData(this, config)

            val color = AtomicViewUtils.resolveColorWithAlpha(context, barBgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            // Corner radius and border width are read from currentData only, in dp, with femto
            // spacing and the 0.5 dimension as defaults.
            val radius = currentData?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                ?: resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, borderColorData)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            val borderWidth = currentData?.borderWidth?.let { AtomicViewUtils.dpToPxInt(it) }
                ?: resources.getDimension(R.dimen.dimen_point_five).toInt()

            AtomicViewUtils.setBackgroundWithBorder(
                this, color,
                cornerRadius = radius.toFloat(),
                borderColor = borderColor,
                borderWidth = borderWidth,
            )
        } ?: run {
            // checkbox snippet background
            if (currentData?.checkBoxData == null) {
                background = null
            } else {
                // The ripple needs the theme's selectableItemBackground resource id, so
                // resolveAttribute is used to look it up. shouldForceHideRipple set to true leaves
                // no background at all.
                if (currentData?.shouldForceHideRipple != true) {
                    val outValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
                    setBackgroundResource(outValue.resourceId)
                }
            }
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Configures the bottom button when button data exists and hides it otherwise.
     */
    private fun setBottomButton(data: ImageTextCheckBox3Data?) {
        val bottomButtonData = data?.bottomButtonData ?: currentData?.bottomButtonData
        bottomButtonData?.let { buttonData ->
            bottomButton.setButtonData(buttonData)

            val buttonType = buttonData.type
            // The "underlined" type keeps font padding and uses nano bottom padding. Every other
            // type gets femto padding on all four sides without font padding.
            val isUnderlined = buttonType == "underlined"
            if (isUnderlined) {
                bottomButton.includeFontPadding = true
                bottomButton.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                )
            } else {
                bottomButton.includeFontPadding = false
                bottomButton.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            }

            bottomButton.setOnClickListener {
                interaction?.onZCheckBoxType3BottomButtonClicked(bottomButtonData.clickAction)
            }

        } ?: run {
            bottomButton.visibility = View.GONE
        }
    }

    /**
     * Margins come from separatorConfigData, otherwise from defaults with base start margin. The
     * colour falls back to grey_100.
     */
    private fun setBottomSeparator(data: ImageTextCheckBox3Data?) {
        val bottomSeparatorData = data?.bottomSeparator ?: currentData?.bottomSeparator
        val layoutConfigData = currentData?.separatorConfigData ?: LayoutConfigData(
            marginStart = R.dimen.sushi_spacing_base,
            marginTop = R.dimen.sushi_spacing_femto,
            marginEnd = R.dimen.sushi_spacing_femto,
            marginBottom = R.dimen.sushi_spacing_femto,
        )
        AtomicViewUtils.applyLayoutMargins(bottomSeparator, layoutConfigData)
        val color = AtomicViewUtils.resolveColorWithAlpha(context, bottomSeparatorData?.colorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        bottomSeparator.setSeparatorColor(color)

        // The separator type string is mapped to the integer types that ZSeparator expects.
        // Unknown strings fall to 0. The separator is visible only when a type object is present,
        // so colour data alone leaves it GONE.
        bottomSeparatorData?.snippetConfigSeparatorType?.let {
            bottomSeparator.setZSeparatorType(
                when (it.type) {
                    "dashed" -> 4
                    "thick" -> 5
                    else -> 0
                }
            )
            bottomSeparator.visibility = View.VISIBLE
        } ?: run { bottomSeparator.visibility = View.GONE }
    }

    /**
     * The lambda captures the action at bind time but reads interaction when tapped. A null action
     * is still forwarded.
     */
    private fun setRootItemClickListener(data: ActionItemData?) {
        setOnClickListener {
            interaction?.onZCheckBoxType3SnippetClicked(data)
        }
    }

    /**
     * Turns the subtitle's suffix button text into a tappable, recoloured span inside the
     * subtitle. It must run after the subtitle text is applied, since it searches that text.
     * Example: subtitle "Read terms" with suffix "terms" gives startIndex 5 and spans 5 to 10.
     */
    private fun setSuffixClick(data: ImageTextCheckBox3Data?) {
        val subtitleData = data?.subtitleData ?: currentData?.subtitleData
        var handled = false

        val suffixText = subtitleData?.suffixButton?.text

        subtitle.apply {
            subtitleData?.suffixButton?.clickAction?.let {
                // The span is added only when the suffix has a click action and its non-empty text
                // occurs in the subtitle. indexOf targets the first occurrence.
                if (!suffixText.isNullOrEmpty() && text.contains(suffixText)) {
                    val startIndex = text.indexOf(suffixText)
                    handled = true
                    val spannable = SpannableStringBuilder(text)
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.sushi_grey_800)),
                        startIndex, startIndex + suffixText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // While the suffix is tappable, the root row loses its click listener, so a
                    // tap elsewhere in the row does not also fire.
                    this@ZCheckBoxType3Snippet.setOnClickListener(null)
                    spannable.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                interaction?.onZCheckBoxType3SnippetClicked(subtitleData.suffixButton?.clickAction)
                            }

                            // Clickable spans draw underlined by default, and the suffix here is
                            // shown with colour only.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false // Removes the underline
                            }
                        },
                        startIndex, startIndex + suffixText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(spannable, TextView.BufferType.SPANNABLE)
                    // LinkMovementMethod is what delivers touches to the ClickableSpan. The
                    // transparent highlight stops the span from flashing on tap.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            }
        }

        // If no span was created, leftover link handling from an earlier bind is removed. The root
        // row then gets the suffix action or the checkbox action instead.
        if (!handled) {
            subtitle.movementMethod = null
            subtitle.isClickable = false
            setRootItemClickListener(subtitleData?.suffixButton?.clickAction ?: currentData?.checkBoxData?.clickAction)
        }
    }

    /**
     * Lays out and fills the title and subtitle from the given state variant with currentData
     * fallbacks, then wires the suffix and suffix icon taps.
     */
    private fun setTextData(data: ImageTextCheckBox3Data?) {
        // The wrap-content mode is used if either the variant or the base item asks for it. It
        // also widens the compound drawable padding from femto to macro.
        if (data?.shouldTitleSubtitleLayoutWrapContent == true || currentData?.shouldTitleSubtitleLayoutWrapContent == true) {
            title.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            subtitle.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            title.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            subtitle.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        } else {
            title.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            subtitle.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            title.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            subtitle.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }

        // The title falls back twice: first to the base item's title, then to the checkbox data's
        // title, checking the variant before the base item at each level.
        val titleTextBuilder = ZTextData.Companion.create(
            textSizeType = 23,
            textData = data?.titleData ?: currentData?.titleData
            ?: data?.checkBoxData?.titleData ?: currentData?.checkBoxData?.titleData,
            defaultTextColor = R.color.sushi_grey_900,
            maxLines = 8,
        )
        AtomicViewUtils.applyTextData(title, titleTextBuilder)

        val subTitTextBuilder = ZTextData.Companion.create(
            textSizeType = 22,
            textData = data?.subtitleData ?: currentData?.subtitleData,
            defaultTextColor = R.color.sushi_grey_900,
            maxLines = 8,
        )
        AtomicViewUtils.applyTextData(subtitle, subTitTextBuilder)
        setSuffixClick(data)

        // The suffix icon action is read from currentData only. Clearing the listener otherwise
        // stops a recycled row from keeping an old handler.
        currentData?.subtitleData?.suffixIcon?.clickAction?.let { clickAction ->
            subtitle.setOnClickListener {
                interaction?.onSubtitleIconClicked(clickAction)
            }
        } ?: subtitle.setOnClickListener(null)
    }

    /**
     * Mirror of setBottomSeparator, except the default margins put base spacing on top instead of
     * at the start.
     */
    private fun setTopSeparator(data: ImageTextCheckBox3Data?) {
        val topSeparatorData = data?.topSeparator ?: currentData?.topSeparator
        val layoutConfigData = currentData?.separatorConfigData ?: LayoutConfigData(
            marginStart = R.dimen.sushi_spacing_femto,
            marginTop = R.dimen.sushi_spacing_base,
            marginEnd = R.dimen.sushi_spacing_femto,
            marginBottom = R.dimen.sushi_spacing_femto,
        )
        AtomicViewUtils.applyLayoutMargins(topSeparator, layoutConfigData)

        val color = AtomicViewUtils.resolveColorWithAlpha(context, topSeparatorData?.colorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        topSeparator.setSeparatorColor(color)

        topSeparatorData?.snippetConfigSeparatorType?.let {
            topSeparator.setZSeparatorType(
                when (it.type) {
                    "dashed" -> 4
                    "thick" -> 5
                    else -> 0
                }
            )
            topSeparator.visibility = View.VISIBLE
        } ?: run { topSeparator.visibility = View.GONE }
    }

    /**
     * A null item returns early and leaves the previous binding on screen. The order matters: text
     * first, then listeners, then checkbox state, separators, button, background and spacing.
     */
    override fun setData(data: ImageTextCheckBox3Data?) {
        if (data == null) return

        currentData = data
        setContentDescription(currentData?.contentDescription?.accessibilityTextToRead)

        // The variant is checkedData when the checkbox is checked, otherwise uncheckedData,
        // otherwise the item itself. Later lookups still fall back to currentData for missing
        // fields.
        val s = if (currentData?.checkBoxData?.isChecked == true) currentData?.checkedData else
            (currentData?.uncheckedData ?: currentData)

        // The isTracked flag lives on the data object, so rebinding the same item sends the
        // impression event only once.
        if (currentData != null && currentData?.isTracked == false) {
            UiLibHost.tracker?.trackEvent(
                BaseTrackingData.toTrackingList(currentData?.trackingDataList),
                "impression",
            )
            currentData?.isTracked = true
        }

        val leftImageData = s?.leftImage ?: currentData?.leftImage
        val leftIconData = s?.leftIcon ?: currentData?.leftIcon

        // A left image takes priority over the icon. The icon is hidden and the image is sized
        // from data, or else to size_32.
        if (leftImageData != null) {
            leftIcon.visibility = View.GONE
            AtomicViewUtils.bindImageOrHide(leftImage, leftImageData, 1f)
            // Null or INITIAL_VALUE (0) dimensions count as unset. For example, width 0 and height
            // 24 fails this check, so both sides become size_32.
            leftImageData.takeIf { it.width != null && it.height != null && it.width != INITIAL_VALUE && it.height != INITIAL_VALUE }
                ?.let { img ->
                    val width = AtomicViewUtils.dpToPxInt(img.width!!)
                    val height = AtomicViewUtils.dpToPxInt(img.height!!)

                    leftImage.layoutParams.width = width
                    leftImage.layoutParams.height = height
                } ?: run {
                leftImage.layoutParams.width = AtomicViewUtils.getPixelOffset(R.dimen.size_32, context)
                leftImage.layoutParams.height = AtomicViewUtils.getPixelOffset(R.dimen.size_32, context)
            }
            // Layout params were changed in place, so a layout pass is requested for the new size
            // to apply.
            leftImage.requestLayout()
        } else {
            leftImage.visibility = View.GONE
            AtomicViewUtils.setIconData(leftIcon, leftIconData)
        }

        val shouldCenterAlign = s?.shouldCenterAlignImages ?: currentData?.shouldCenterAlignImages
        // Centres the leading image, icon, checkbox and Lottie view across the text block. It does
        // this by constraining top to the title and bottom to the subtitle, and by unsetting the
        // competing vertical constraints.
        if (shouldCenterAlign == true) {
            val params = leftImage.layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                topMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
                verticalBias = 0.5f
                bottomToBottom = subtitle.id
                topToTop = title.id
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            leftImage.layoutParams = params
            // The same params object is given to both the image and the icon, so they share one
            // set of constraints.
            leftIcon.layoutParams = params

            val checkBoxParams = checkBox.layoutParams as ConstraintLayout.LayoutParams
            checkBoxParams.apply {
                topMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
                bottomToBottom = subtitle.id
            }.also { checkBox.layoutParams = it }

            (checkBoxLottie.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                topMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
                bottomToBottom = subtitle.id
            }.also { checkBoxLottie.layoutParams = it }
        }

        setTextData(s)
        // The listener is removed before isChecked is set below, so the programmatic check does
        // not report a user tap.
        checkBox.setOnCheckedChangeListener(null)
        // This clears any root listener set while binding text. The checkbox branch below installs
        // its own.
        setOnClickListener(null)

        if (currentData?.checkBoxData != null) {
            // The animation plays only when the data asks for it, the interaction agrees for this
            // id, and a URL exists. With a null interaction, the checkbox is shown directly.
            val shouldAnimate = currentData?.checkBoxData?.shouldAnimateCheckbox == true &&
                    interaction?.shouldAnimateCheckboxAnimation(currentData?.id) == true &&
                    !currentData?.checkBoxData?.animationData?.url.isNullOrEmpty()

            if (shouldAnimate) {
                checkBox.isVisible = false
                checkBoxLottie.isVisible = true
                checkBoxLottie.setRepeatCount(currentData?.checkBoxData?.animationData?.repeatCount ?: 0)
                checkBoxLottie.setAnimationFromUrl(currentData?.checkBoxData?.animationData?.url)
                checkBoxLottie.playAnimation()
            } else {
                checkBoxLottie.isVisible = false
                checkBox.isVisible = true
            }

            val color = currentData?.checkBoxData?.color?.let { AtomicViewUtils.resolveColorWithAlpha(context, it) }
                ?: ContextCompat.getColor(context, R.color.sushi_grey_600)
            // An empty state array matches every state, so the checkbox is tinted with one colour
            // whether checked, unchecked or disabled.
            checkBox.buttonTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(color)
            )

            checkBox.setOnCheckedChangeListener(null)

            // The root row uses the checkbox's action, or else the item's own action.
            setRootItemClickListener(currentData?.checkBoxData?.clickAction ?: currentData?.clickAction)

            checkBox.isEnabled = currentData?.checkBoxData?.isDisabled != true
            checkBox.isFocusable = currentData?.checkBoxData?.isDisabled != true
            checkBox.isClickable = currentData?.checkBoxData?.isDisabled != true

            checkBox.isChecked = currentData?.checkBoxData?.isChecked == true

            // A disabled checkbox gets no change listener, so it can never report a toggle.
            if (checkBox.isEnabled) {
                checkBox.setOnCheckedChangeListener(CheckBoxType3ChangeListener(this))
            }
        } else {
            // Without checkbox data, both the checkbox and its animation are hidden.
            checkBox.isVisible = false
            checkBoxLottie.isVisible = false
        }

        setBottomSeparator(s)
        setTopSeparator(s)
        setBottomButton(s)
        setBackground(s)
        AtomicViewUtils.applyLayoutConfig(this, data?.layoutConfigData)

        // With a leading image or icon, the text gets only femto start padding. Otherwise it gets
        // base start padding so it does not touch the edge.
        if (currentData?.leftImage != null || currentData?.leftIcon != null) {
            AtomicViewUtils.setPaddingFromResources(title, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            AtomicViewUtils.setPaddingFromResources(subtitle, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        } else {
            AtomicViewUtils.setPaddingFromResources(title, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            AtomicViewUtils.setPaddingFromResources(subtitle, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        }

        // The top guideline's begin and the bottom guideline's end get the same value, so the
        // vertical insets stay symmetric. Reduced spacing uses guidelineSpacing in dp or micro
        // spacing. Otherwise extra spacing is used.
        val isReduceSpacingForMultiCheckBoxLabels = currentData?.shouldReduceVerticalSpacing ?: false
        guidelineBottom.let {
            guidelineTop.let { guidBegin ->
                if (isReduceSpacingForMultiCheckBoxLabels) {
                    val guideLineSpacing = currentData?.guidelineSpacing
                    val guidelineBeginSpacing = guideLineSpacing?.let { AtomicViewUtils.dpToPx(it) }
                        ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
                    guidBegin.setGuidelineBegin(guidelineBeginSpacing)
                    it.setGuidelineEnd(guidelineBeginSpacing)
                } else {
                    val defaultGuidelineSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)
                    guidBegin.setGuidelineBegin(defaultGuidelineSpacing)
                    it.setGuidelineEnd(defaultGuidelineSpacing)
                }
            }
        }
    }

    /**
     * Equivalent to assigning the interaction property directly.
     */
    fun setSnippetInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /**
     * Host callbacks for taps, logging, and the per-id decision and completion report for the
     * checkbox animation.
     */
    interface Interaction {
        fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?)
        fun onZCheckBoxType3SnippetClicked(data: ActionItemData?)
        fun logAndPrintException(exception: Exception)
        fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?)
        fun onSubtitleIconClicked(data: ActionItemData?)
        /**
         * Asked once per bind, before any animation starts.
         */
        fun shouldAnimateCheckboxAnimation(id: String?): Boolean
        /**
         * Called with the item id each time the animation ends or is cancelled.
         */
        fun setCheckboxAnimationComplete(id: String?)
    }

    sealed class State2 {
        object Default : State2()
    }

}
