/*
 * Renders a tip-selection card with several parts: a top banner with an optional background image
 * or Lottie, a title and subtitle, a row of tip pills, an optional save-tip checkbox with a
 * one-time Lottie reveal, and a bottom container with a separator and a reset button. setData is
 * the entry point. It stores the model, fills each part and then binds the checkbox either at once
 * or, the first time a bottom-container animation is configured, inside a posted fade-and-bounds
 * transition on the parent. Pill, checkbox, tooltip-icon and reset clicks are forwarded to
 * TipsSnippetInteraction, which also holds the flag recording whether the checkbox animation has
 * played. Custom tip input is checked against min and max limits, which set the save button state
 * and the shaking error text.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.NumberUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.TooltipInteraction
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipOptionViewHolder

/**
 * The view inflates its own layout and is driven by setData; interaction may be null, and then
 * every callback is skipped through safe calls.
 */
class TipsSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TipsSnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<TipsSnippetDataType3> {

    /**
     * Not a corner radius in the code below: it is used as the matchConstraintPercentWidth of the
     * top container title and subtitle, so 0.7 caps them at 70% of the parent width and they wrap
     * beyond it.
     */
    private val topRadiusDefault = 0.7f
    /**
     * Percent width used instead of topRadiusDefault when the top container asks to skip text
     * wrapping, letting the title and subtitle span the full width (1 = 100%).
     */
    private val fullRadius = 1f
    /**
     * Corner radius passed to ViewUtils.loadImageWithRadius for the top background image.
     */
    private val imageRadius = 4.4f

    /**
     * A single listener instance, created in init, that bindCheckbox detaches and reattaches
     * around each programmatic isChecked change.
     */
    private val checkedChangeListener: TipsSnippetCheckedListener

    /**
     * The last model given to setData; every click handler reads it at click time, so it always
     * acts on the current binding.
     */
    internal var data: TipsSnippetDataType3? = null

    /**
     * Start and end colours of the right-edge fade drawn over the tip pill row (white fading to
     * transparent, right to left).
     */
    private val gradientStartColor = AtomicLibInit.getColor(R.color.sushi_white)
    private val gradientEndColor = AtomicLibInit.getColor(R.color.color_transparent)

    private val titleText: ZTextView
    private val subtitleText: ZTextView
    /**
     * Public so callers can reach the pill row directly; its colour fields are given defaults in
     * init and overwritten on each setData.
     */
    val tipOptionsView: TipOptionViewHolder
    private val checkboxTitleText: ZTextView
    internal val checkbox: ZCheckBox
    private val checkboxLottie: ZLottieAnimationView
    private val saveTipBox: ConstraintLayout
    private val strokeView: View
    private val bottomSpace: Space
    private val errorText: ZTextView
    private val topImage: ZRoundedImageView
    private val bgImage: ZRoundedImageView
    private val bgLottie: ZLottieAnimationView
    private val topContainerTitle: ZTextView
    private val topContainerSubtitle: ZTextView
    private val rightGradient: View
    private val space2: Space
    private val titleIcon: ZIconFontTextView
    private val resetButton: ZButton

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, so the findViewById calls below resolve against it.
        View.inflate(context, R.layout.tip_snippet_type_3, this)
        // Full width, height from content, set here so the snippet sizes correctly even when
        // created in code without layout params.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleText = findViewById(R.id.title)
        subtitleText = findViewById(R.id.subtitle1)
        tipOptionsView = findViewById(R.id.cart_tip_options_view)
        checkboxTitleText = findViewById(R.id.checkbox_title)
        checkbox = findViewById(R.id.checkbox)
        checkboxLottie = findViewById(R.id.checkbox_lottie)
        saveTipBox = findViewById(R.id.saveTipBox)
        strokeView = findViewById(R.id.strokeView)
        bottomSpace = findViewById(R.id.space3)

        // Whether the checkbox Lottie ends normally or is cancelled, the real checkbox is restored
        // and the shown flag is recorded, so the Lottie never stays covering the checkbox.
        checkboxLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                onCheckboxAnimationEnd()
            }

            override fun onAnimationEnd(animation: Animator) {
                onCheckboxAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        errorText = findViewById(R.id.error_text)
        topImage = findViewById(R.id.top_image)
        bgImage = findViewById(R.id.bg_image)
        bgLottie = findViewById(R.id.bg_lottie)

        topContainerTitle = findViewById(R.id.top_container_title)
        topContainerSubtitle = findViewById(R.id.top_container_subtitle1)
        rightGradient = findViewById(R.id.right_gradient)
        space2 = findViewById(R.id.space2)
        titleIcon = findViewById(R.id.title_icon)
        resetButton = findViewById(R.id.reset_button)
        // Initial pill colours; setData repeats these same values as fallbacks when the states
        // list does not supply a colour.
        tipOptionsView.selectedBgColor = ColorData("red", "050")
        tipOptionsView.selectedBgBorderColour = ColorData("red", "400")
        tipOptionsView.defaultBgColor = ColorData("white", "500")
        tipOptionsView.defaultBorderColor = ColorData("grey", "200")

        checkedChangeListener = TipsSnippetCheckedListener(this)
        // Debounced by 300 ms so rapid taps open at most one tooltip; only a click action whose
        // actionData is a TooltipActionData shows one, and any other action type is ignored.
        titleIcon.setOnClickListener(object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View?) {
                v?.let {
                    val tooltipActionData = data?.topContainerData?.rightIconData?.clickAction?.actionData
                    if (tooltipActionData is TooltipActionData) {
                        interaction?.showTooltip(tooltipActionData, v.id, v)
                    }
                }
            }
        })
        // The reset button data is passed as a lambda, so it is read at click time from the
        // current data rather than captured at init; the click reports the whole snippet model.
        ViewUtils.setTrackingClickListener(resetButton, { data?.resetButton }) {
            data?.let { interaction?.onResetTipButtonClicked(it) }
        }
    }

    /**
     * A new listener for each transition, added to the bottom-container TransitionSet. The
     * checkbox Lottie starts with the transition, and the transition's end forces the switch back
     * to the real checkbox, so the Lottie plays at most as long as the transition.
     */
    private fun getFadeInTransitionListener() = object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            onCheckboxAnimationEnd()
        }

        override fun onTransitionCancel(transition: Transition) {}

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}

        override fun onTransitionStart(transition: Transition) {
            // The guard avoids restarting the Lottie when setLottieWithFailureListener has already
            // started it after its composition loaded.
            if (!checkboxLottie.isAnimating) {
                checkboxLottie.playAnimation()
            }
        }
    }

    /**
     * Null data or blank text hides both the error text and its spacer. Otherwise the spacer is
     * shown and the text is styled with type 11 and the theme's 500 colour. Passing null is how
     * callers clear a previous error.
     */
    private fun setErrorText(data: TextData?) {
        val text = data?.text
        if (text.isNullOrEmpty()) {
            errorText.visibility = View.GONE
            space2.visibility = View.GONE
        } else {
            space2.visibility = View.VISIBLE
            ViewUtils.setTextData(
                errorText,
                ZTextData.Companion
                    .create(
                        11,
                        data,
                        textColorAttr = R.attr.themeColor500
                    )
            )
        }
    }

    /**
     * Loads the checkbox composition from the URL. On success the placeholder stroke background is
     * removed and the animation plays; on failure the default stroked background is reapplied so
     * the checkbox area still shows a bordered box.
     */
    private fun setLottieWithFailureListener(url: String?) {
        val lottieTask = LottieCompositionFactory.fromUrl(checkboxLottie.context, url)
        // Wrap it in an array to access it inside its own definition
        val listenerArray = arrayOfNulls<LottieListener<Throwable>>(1)

        listenerArray[0] = LottieListener { _ ->
            // Because listenerArray is an Array, we can't smart cast it directly.
            // We force unwrap !! it, which is safe here because assignment happened above.
            lottieTask.removeFailureListener(listenerArray[0]!!)

            ViewUtils.setBackgroundWithStroke(
                checkboxLottie,
                ThemeUtils.getColorFromAttr(
                    R.attr.themeColor050,
                    context
                ),
                context.resources.getDimension(
                    R.dimen.sushi_spacing_nano
                ),
                resources.getColor(
                    R.color.sushi_grey_200
                ),
                context.resources.getDimension(
                    R.dimen.sushi_spacing_pico
                ).toInt(),
                null
            )
        }

        // Success path: clearing the background first keeps the placeholder border from showing
        // behind the animation frames.
        lottieTask.addListener { composition ->
            checkboxLottie.background = null
            checkboxLottie.setComposition(composition)
            checkboxLottie.playAnimation()
        }
        lottieTask.addFailureListener(listenerArray[0]!!)
    }

    private fun setTipOptionViewListener(data: TipsSnippetDataType3?) {
        tipOptionsView.setListener(object : TipOptionViewHolder.Listener {
            override fun onCustomTipAmountDone(data: ZTipPillViewData?) {
                // Done and text-change both run the same validation; only the fromTextChange flag
                // passed to saveButtonState differs.
                validateCustomTipAmount(data, fromTextChange = false)
            }

            override fun onCustomTipFocusChanged(data: ZTipPillViewData?, hasFocus: Boolean) {
                interaction?.onCustomCardTipAmountFocusChanged(hasFocus, data, this@TipsSnippetType3.data)
            }

            override fun onCustomTipAmountChanged(data: ZTipPillViewData?) {
                validateCustomTipAmount(data, fromTextChange = true)
            }

            override fun onCustomTipAmountEntered(data: ZTipPillViewData?) { }

            override fun onToggleKeyboard(view: View, isKeyboardVisible: Boolean) {
                interaction?.onTipsSnippetType3ToggleKeyboard(isKeyboardVisible, view, this@TipsSnippetType3.data)
            }

            override fun onTipSelected(data: ZTipPillViewData?, isSelected: Boolean) {
                // Deselecting a pill clears the shown flag, so the next setData with a
                // bottom-container animation plays the transition again.
                if (!isSelected) {
                    this@TipsSnippetType3.data?.hasShownBottomContainerAnimation = false
                }

                // A null customTipCard counts as a regular pill; only an explicit true routes to
                // the custom-card callback.
                if (data?.customTipCard != true) {
                    interaction?.onTipsSnippetType3TipClicked(data, isSelected)
                } else {
                    interaction?.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
                }
            }
        })
    }

    /**
     * Updates the save tip checkbox
     * @param shouldAnimate whether the checkbox animation may be played.
     * @param bindEvent whether the save tip checkbox is checked; the animation is only played when it is.
     */
    fun updateSaveTipCheckbox(shouldAnimate: Boolean, bindEvent: Boolean) {
        // The URL is taken only when the caller allows animation, so setData's non-animated paths
        // always end in the plain checkbox branch.
        val animationUrl =
            if (shouldAnimate) data?.tipCheckBoxData?.animationData?.url else null

        // All three must hold: a URL exists, the interaction reports the animation has not been
        // shown, and the box is checked. A null interaction makes the comparison null == false,
        // which is false, so there is no animation. Example: URL present, not yet shown, bindEvent
        // false, so the plain checkbox is shown.
        val shouldHaveCheckboxAnimation = animationUrl != null && interaction?.haveShownSaveTipCheckboxAnimation() == false && bindEvent

        if (shouldHaveCheckboxAnimation) {
            // INVISIBLE keeps the checkbox's space while the animation is shown.
            checkbox.visibility = View.INVISIBLE

            // default checkbox border aesthetics
            ViewUtils.setBackgroundWithStroke(
                checkboxLottie,
                ThemeUtils.getColorFromAttr(
                    R.attr.themeColor050,
                    context
                ),
                context.resources.getDimension(
                    R.dimen.sushi_spacing_nano
                ),
                resources.getColor(
                    R.color.sushi_grey_200
                ),
                context.resources.getDimension(
                    R.dimen.sushi_spacing_pico
                ).toInt(),
                null
            )

            // The Lottie is shown and reset to frame 0 before the composition is fetched, so the
            // bordered placeholder appears immediately and the animation starts from its first
            // frame.
            checkboxLottie.visibility = View.VISIBLE
            checkboxLottie.setFrame(0)

            // The URL is re-read from data rather than taken from animationUrl; with shouldAnimate
            // true both come from the same field.
            setLottieWithFailureListener(data?.tipCheckBoxData?.animationData?.url)
        } else {
            // Non-animated state: the Lottie is removed from layout and the real checkbox is
            // shown.
            checkboxLottie.visibility = View.GONE
            checkbox.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the bottom container
     */
    fun updateBottomContainer() {

        // Called directly from setData and inside the posted transition; it reads data at call
        // time, so in the posted case it uses whatever model is bound when the post runs.
        val currentData = data
        val container = saveTipBox

        // A missing bottomRadius resets the corners to 0 instead of leaving the radius from a
        // previous binding.
        val radius = currentData?.bottomRadius
        if (radius != null) {
            ViewUtils.setCornerRadius(container, radius.toFloat(), null)
        } else {
            ViewUtils.setCornerRadius(container, 0f, null)
        }

        // Always shown here; the final check in setData can hide it again when there is neither a
        // checkbox title nor reset button text.
        container.visibility = VISIBLE

        val separation = currentData?.bottomSeparator

        // Tracks whether the separator was shown so that missing colorData and a colour that fails
        // to resolve both end in the same hidden state.
        var didApplyColor = false
        // If the color is available, attempt to parse it and update the view
        separation?.colorData?.let { colorData ->
            val colorId = ViewUtils.resolveColor(context, colorData)

            // Ensure colorId is not null before setting visibility
            colorId?.let {
                strokeView.visibility = VISIBLE

                // Set stroke color. Assuming colorId is resolved as an Int color
                strokeView.setBackgroundColor(it.toInt())
                // The spacer below the separator is shown and hidden together with it.
                bottomSpace.visibility = VISIBLE

                didApplyColor = true
            }
        }
        // If no color was applied (due to missing data or a failed parse/resolution),
        // hide the separator.
        if (!didApplyColor) {
            strokeView.visibility = GONE
            bottomSpace.visibility = GONE
        }

        // A null bottomContainer or bgColor gives a null colour, which takes the clearing branch
        // below.
        val bgColor = ViewUtils.resolveColor(context, currentData?.bottomContainer?.bgColor)

        if (bgColor != null) {
            container.setBackgroundColor(bgColor.toInt())
        } else {
            // No background colour given: clear the background.
            container.background = null
        }
    }

    /** The save-tip checkbox was toggled by the user: reported with its action and the snippet. */
    internal fun onSaveTipCheckedChanged(isChecked: Boolean) {
        // Does nothing when no model is bound or the checkbox has no action item, so the
        // interaction is never called without an action.
        val currentData = data ?: return
        val action = currentData.tipCheckBoxData?.actionItemData ?: return
        interaction?.onTipsSnippetType3CheckBoxClick(isChecked, action, currentData)
    }

    /**
     * Public as well as used by the Lottie and transition listeners. jumpDrawablesToCurrentState
     * makes the checkbox appear at its final checked look instead of animating its state change
     * once visible. The interaction's flag is then set so later binds skip the animation.
     */
    fun onCheckboxAnimationEnd() {
        checkbox.jumpDrawablesToCurrentState()
        checkbox.visibility = View.VISIBLE
        checkboxLottie.visibility = View.GONE
        interaction?.setShownSaveTipCheckboxAnimation(true)
    }

    /**
     * Binds the title, the checked state and the three tap targets, then marks the bottom
     * animation as done on the model.
     */
    fun bindCheckbox(isChecked: Boolean, checkboxTitleTextData: TextData?) {
        checkboxTitleText.visibility = View.VISIBLE
        ViewUtils.setTextData(
            checkboxTitleText,
            ZTextData.Companion
                .create(
                    12,
                    checkboxTitleTextData,
                    defaultTextColor = R.color.sushi_grey_600
                )
        )
        checkbox.apply {
            // The listener is removed while isChecked is set, so binding a state never reports a
            // user toggle to the interaction.
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener(checkedChangeListener)
        }

        // Tapping the title does not toggle the box; it reports the box's current checked state
        // with the checkbox action.
        checkboxTitleText.setOnClickListener {
            data?.let { currentData ->
                currentData.tipCheckBoxData?.actionItemData?.let { actionItemData ->
                    interaction?.onTipsSnippetType3CheckBoxClick(
                        checkbox.isChecked,
                        actionItemData,
                        currentData
                    )
                }
            }
        }

        // Tapping the Lottie while it covers the checkbox always reports checked as true, whatever
        // the real checkbox's state.
        checkboxLottie.setOnClickListener {
            data?.let { currentData ->
                currentData.tipCheckBoxData?.actionItemData?.let { actionItemData ->
                    interaction?.onTipsSnippetType3CheckBoxClick(
                        true,
                        actionItemData,
                        currentData
                    )
                }
            }
        }

        resetButton.setButtonData(data?.resetButton, R.dimen.dimen_0)

        // Once set, later setData calls take the non-animated path until a pill deselection clears
        // it again.
        data?.hasShownBottomContainerAnimation = true
    }


    /**
     * Validates the set custom tip amount for the given [customPillData].
     * Checks if the amount falls within the minimum and maximum limits defined in the text field data
     * and updates the UI to enable/disable the save button and show appropriate error messages.
     *
     * @param customPillData The data of the custom tip pill being validated. Can be null.
     * @param fromTextChange A boolean indicating whether the validation is being triggered from a text change event.
     */
    fun validateCustomTipAmount(customPillData: ZTipPillViewData?, fromTextChange: Boolean) {
        // Nothing happens unless both the pill's typed amount and its text field config exist.
        val textField = customPillData?.textfield
        val amount = customPillData?.customTipAmount
        if (amount != null && textField != null) {
            // Each limit falls back in order: the limit data's amount, then the plain limit, then
            // 1 for the minimum or Int.MAX_VALUE for the maximum. The amount is compared to them
            // as a double.
            val minTipLimit =
                textField.minTipLimitData?.amount ?: textField.minTipLimit ?: 1
            val maxTipLimit =
                textField.maxTipLimitData?.amount ?: textField.maxTipLimit ?: Int.MAX_VALUE
            // An empty entry disables save and clears any error without showing a message.
            if (amount.isEmpty()) {
                interaction?.saveButtonState(false,
                    customPillData, data.let {
                        data?.isCustomTipCurrentlySelected ?: false
                    }, fromTextChange)
                setErrorText(null)
                return
            }
            // Example with min 10 and max 500. "250" enables save with no error. "5" disables save
            // and shows the min error. "600" disables save and shows the max error. "abc" goes to
            // the else branch and disables save.
            if (NumberUtils.isNumeric(amount) && NumberUtils.isValidNumber(amount.toDouble())
            ) {
                val validAmount =
                    amount.toDouble() >= minTipLimit && amount.toDouble() <= maxTipLimit
                interaction?.saveButtonState(validAmount,
                    customPillData, data?.isCustomTipCurrentlySelected ?: false, fromTextChange)
                // The error is cleared before the range checks so a message from an earlier
                // keystroke never lingers once the amount is in range.
                setErrorText(null)
                // The minimum error is shown only if some error text exists: the limit-specific
                // text first, then the field's general text. Without either, save stays disabled
                // silently.
                if (amount.toDouble() < minTipLimit &&
                    (!textField.minTipLimitData?.errorText?.text.isNullOrEmpty() ||
                        !textField.errorText?.text.isNullOrEmpty())
                ) {
                    setErrorText(textField.minTipLimitData?.errorText ?: textField.errorText)
                    // The shake runs on every out-of-range validation, including each keystroke
                    // when fromTextChange is true.
                    AnimatorUtil.shake(errorText).start()
                    return
                }
                if (amount.toDouble() > maxTipLimit &&
                    (!textField.maxTipLimitData?.errorText?.text.isNullOrEmpty() ||
                        !textField.errorText?.text.isNullOrEmpty())
                ) {
                    // Same fallback as the minimum case, using the max limit's error text first.
                    setErrorText(textField.maxTipLimitData?.errorText ?: textField.errorText)
                    AnimatorUtil.shake(errorText).start()
                    return
                }
                setErrorText(null)
            } else {
                setErrorText(null)
                interaction?.saveButtonState(false,
                    customPillData,
                    data?.isCustomTipCurrentlySelected ?: false,
                    fromTextChange
                )
            }
        }

    }

    /**
     * A null model is stored and the method returns, leaving the views showing the previous
     * binding.
     */
    override fun setData(data: TipsSnippetDataType3?) {
        this.data = data

        if (data == null) {
            return
        }

        errorText.visibility = View.GONE

        // Reset on each bind; the pill loop below sets it back to true only when a custom card
        // carries a positive amount.
        this.data?.isCustomTipCurrentlySelected = false

        // Top image
        topImage.apply {
            ViewUtils.setImageDimensions(
                this,
                data.topImageData,
                R.dimen.dimen_12,
                R.dimen.dimen_12
            )
            loadImage(
                this,
                data.topImageData,
                null
            )
        }
        ViewUtils.setTextData(
            titleText,
            ZTextData.Companion
                .create(
                    24,
                    data.titleData,
                    defaultTextColor = R.color.sushi_black
                )
        )

        ViewUtils.setTextData(
            subtitleText,
            ZTextData.Companion
                .create(
                    12,
                    data.subtitleData,
                    defaultTextColor = R.color.sushi_grey_600
                )
        )
        // Checked defaults to true when the checkbox data gives no state. The title comes from
        // checkboxTitle first, then from the checkbox data's own title.
        var isChecked = true
        var checkboxTitleTextData = data.checkboxTitle
        checkboxTitleTextData = checkboxTitleTextData ?: data.tipCheckBoxData?.title
        isChecked = data.tipCheckBoxData?.isChecked ?: isChecked

        // A blank title means no checkbox row at all, so only the reset button and bottom
        // container are bound.
        if (checkboxTitleTextData?.text.isNullOrEmpty()) {
            checkboxTitleText.visibility = View.GONE
            checkbox.visibility = View.GONE
            checkboxLottie.visibility = View.GONE

            resetButton.setButtonData(data.resetButton, R.dimen.dimen_0)

            updateBottomContainer()
        } else {
            // If there is a checkbox
            if (data.bottomContainer?.animationData != null) {
                // if the animation is already shown, do not show it again.
                if (data.hasShownBottomContainerAnimation == false) {
                    // Posted so the parent can be looked up when the post runs.
                    // beginDelayedTransition records the current layout, and the three update
                    // calls after it produce the changes it animates, so they must stay after it
                    // inside this block.
                    post {
                        val transitionSet = TransitionSet().apply {
                            addTransition(Fade())
                            addTransition(ChangeBounds())
                            // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the fade and the
                            // bounds change run at the same time.
                            this.setOrdering(0)
                            setInterpolator(FastOutSlowInInterpolator())
                            // The duration comes from the container animation config, defaulting
                            // to 1000 ms when absent.
                            setDuration(
                                this@TipsSnippetType3.data?.bottomContainer?.animationData?.containerAnimationConfig?.duration?.toLong() ?: 1000L
                            )
                            addListener(getFadeInTransitionListener())
                        }
                        (this.parent as? ViewGroup)?.let {
                            TransitionManager.beginDelayedTransition(it, transitionSet)
                        }

                        // The only call that allows the checkbox Lottie; it still plays only if
                        // the interaction reports it has not been shown and the box is checked.
                        updateSaveTipCheckbox(true, isChecked)
                        bindCheckbox(isChecked, checkboxTitleTextData)
                        updateBottomContainer()
                    }
                } else {
                    // The animation was already shown for this model, so the checkbox is bound
                    // without the transition or the Lottie.
                    updateSaveTipCheckbox(false, isChecked)
                    bindCheckbox(isChecked, checkboxTitleTextData)
                    updateBottomContainer()
                }
            } else {
                updateSaveTipCheckbox(false, isChecked)
                bindCheckbox(isChecked, checkboxTitleTextData)
                updateBottomContainer()
            }
        }

        // Selected colours come from the first states entry and unselected colours from the
        // second. Any colour not given falls back to the init defaults.
        val selectedStateData =
            data.states?.let { ListUtils2.getSafely(0, it) }?.selected

        val unselectedStateData =
            data.states?.let { ListUtils2.getSafely(1, it) }?.unselected

        tipOptionsView.apply {
            defaultBgColor = unselectedStateData?.bgColor ?: ColorData("white", "500")
            defaultBorderColor = unselectedStateData?.borderColor ?: ColorData("grey", "200")
            selectedBgColor = selectedStateData?.bgColor ?: ColorData("red", "050")
            selectedBgBorderColour = selectedStateData?.borderColor ?: ColorData("red", "400")
        }

        // Set pill button data in the tip options view holder
        data.pillButtons?.let { pillButtons ->
            tipOptionsView.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE

            // Each pill gets the snippet currency. A custom card with a positive amount is turned
            // back into typed text so it reopens as an edited custom tip.
            pillButtons.forEach { zTipPillViewData ->
                zTipPillViewData.currency = data.currency
                if (zTipPillViewData.customTipCard == true && zTipPillViewData.amount != null && zTipPillViewData.amount!! > 0) {
                    // The amount is truncated to an integer string, so 12.7 becomes "12", and
                    // syncCustomTipAmount then parses it back to 12.0.
                    zTipPillViewData.customTipAmount = zTipPillViewData.amount?.toInt()?.toString() ?: ""
                    data.isCustomTipCurrentlySelected = true
                    syncCustomTipAmount(zTipPillViewData)
                }
            }

            // Deselect is disabled by default when the model gives no disableDeselect value.
            TipOptionViewHolder.setPillButtons(
                tipOptionsView,
                pillButtons,
                this@TipsSnippetType3.data?.disableDeselect ?: true
            )
            // A new drawable each bind, fading white to transparent from the right edge over the
            // pill row.
            rightGradient.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(gradientStartColor, gradientEndColor)
            )
        }
            ?: tipOptionsView.run {
                // With no pill buttons both the row and its gradient are removed from layout.
                visibility = View.GONE
                rightGradient.visibility = View.GONE
            }
        setTipOptionViewListener(data)

        // Skipping wrap widens the title and subtitle to the full parent width; otherwise they are
        // capped at 70% of it.
        val shouldSkipWrap = data.topContainerData?.shouldSkipTextWrap ?: false
        val endGuidePercent = if (shouldSkipWrap) fullRadius else topRadiusDefault
        (topContainerTitle.layoutParams as? LayoutParams)?.run {
            // as soon as we hit the guide we need to wrap the text below
            this.matchConstraintPercentWidth = endGuidePercent
        }
        (topContainerSubtitle.layoutParams as? LayoutParams)?.run {
            // as soon as we hit the guide we need to wrap the text below
            this.matchConstraintPercentWidth = endGuidePercent
        }

        ViewUtils.setIconData(titleIcon, data.topContainerData?.rightIconData)
        ViewUtils.setTextData(
            topContainerTitle,
            ZTextData.Companion
                .create(
                    45,
                    data.topContainerData?.titleData,
                    defaultTextColor = R.color.sushi_grey_900
                )
        )
        ViewUtils.setTextData(
            topContainerSubtitle,
            ZTextData.Companion
                .create(
                    22,
                    data.topContainerData?.subtitle1Data,
                    defaultTextColor = R.color.sushi_grey_600
                )
        )

        // Without image data both background views are hidden; with it, the Lottie and the static
        // image are each shown only if their own URL is non-empty, so both can appear together.
        val imageData = data.topContainerData?.imageData
        if (imageData == null) {
            bgLottie.visibility = View.GONE
            bgImage.visibility = View.GONE
        } else {
            bgLottie.apply {
                val animationUrl =
                    data.topContainerData?.imageData?.animationData?.url
                if (!animationUrl.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    // The Lottie is loaded from the URL and started right away; it is not tied to
                    // the checkbox animation flag.
                    setAnimationFromUrl(
                        data.topContainerData?.imageData?.animationData?.url
                    )
                    playAnimation()
                } else {
                    visibility = View.GONE
                }
            }

            bgImage.apply {
                val imageUrl =
                    data.topContainerData?.imageData?.url
                if (!imageUrl.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    // Loaded with the fixed imageRadius corner radius before the top radius is
                    // applied below.
                    ViewUtils.loadImageWithRadius(
                        this,
                        data.topContainerData?.imageData,
                        imageRadius
                    )
                } else {
                    visibility = View.GONE
                }
            }

            // The top radius applies to the top corners only and defaults to 0; clipToOutline
            // makes the views clip their content to the rounded outline.
            val topRadius = data.topRadius ?: 0f
            bgImage.clipToOutline = true
            bgLottie.clipToOutline = true

            ViewUtils.applyTopRadius(topRadius, 0, bgImage)
            ViewUtils.applyTopRadius(topRadius, 0, bgLottie)
        }

        // Runs after updateBottomContainer, so with neither a checkbox title nor reset text it
        // hides the bottom box that was just made visible. It also clears the shown flag so a
        // later bind with a checkbox can animate again.
        if ((checkboxTitleTextData?.text.isNullOrEmpty() && data.resetButton?.text.isNullOrEmpty())) {
            // reset checkbox on rebind
            checkbox.visibility = View.INVISIBLE
            checkboxLottie.visibility = View.GONE
            saveTipBox.visibility = View.GONE
            interaction?.setShownSaveTipCheckboxAnimation(false)
        }
    }

    /**
     * Callbacks the host implements, including the tooltip callbacks inherited from
     * TooltipInteraction. setShownSaveTipCheckboxAnimation and haveShownSaveTipCheckboxAnimation
     * let the host keep the save-tip animation state across rebinds of this view.
     */
    interface TipsSnippetInteraction : TooltipInteraction {
        fun onTipsSnippetType3CheckBoxClick(
            isChecked: Boolean,
            actionItemData: ActionItemData,
            data: TipsSnippetDataType3
        )

        fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean)
        fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean)
        fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData)
        /**
         * state is true only for a numeric amount within the limits; isCurrentlySelected is the
         * model's custom-tip flag, or false when no model is bound.
         */
        fun saveButtonState(
            state: Boolean,
            data: ZTipPillViewData?,
            isCurrentlySelected: Boolean,
            fromTextChange: Boolean
        )
        fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, data: ZTipPillViewData?, snippetData: TipsSnippetDataType3?)
        fun onResetTipButtonClicked(zTipPillViewData: TipsSnippetDataType3)
        fun onTipsSnippetType3ToggleKeyboard(show: Boolean, focusedView: View, data: TipsSnippetDataType3?)
        fun setShownSaveTipCheckboxAnimation(didShow: Boolean)
        fun haveShownSaveTipCheckboxAnimation(): Boolean
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun syncCustomTipAmount(data: ZTipPillViewData) {
            data.suffixIconData = IconData(
                code = "e98f",
                color = ColorData("grey", "900")
            )

            val amount = data.customTipAmount
            if (amount.isNullOrEmpty() || !NumberUtils.isNumeric(amount)) {
                data.amount = null
            } else {
                data.amount = data.customTipAmount?.toDouble()
            }
        }
    }
}
