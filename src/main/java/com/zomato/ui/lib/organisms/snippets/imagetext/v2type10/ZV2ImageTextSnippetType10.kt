/*
 * Renders one bound data object as a card: a lottie animation or a sized image on the left, a
 * title, subtitles, icons, several buttons, a stepper and an optional shimmer over a right-side
 * container. The constructor inflates the layout, looks up every child once and wires the
 * listeners whose callbacks read the current data at tap time. For non-null data, setData then
 * rebinds every view and wires the listeners that capture the data passed in. Taps and stepper
 * increments go to the nullable interaction, so with none set those callbacks are skipped. Attach
 * and detach start and cancel lottie playback and reapply the shimmer state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Snippet with an image or lottie animation, title, subtitles, icons, buttons and a stepper.
 */

class ZV2ImageTextSnippetType10 @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType10> {
    /**
     * Root ConstraintLayout of the inflated layout; it anchors the image constraints and carries
     * the background color and padding.
     */
    private val container: androidx.constraintlayout.widget.ConstraintLayout
    private val image: ZRoundedImageView
    private val leftIcon: ZIconFontTextView
    private val lottieAnimation: ZLottieAnimationView
    private val title: ZTextView
    private val rightActionButton: ZButton
    private val topButton: ZButton
    private val bottomButton: ZButton
    private val stepper: ZStepper
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val rightIcon: ZIconFontTextView
    private val rightButton2: ZButton
    /**
     * Hosts the shimmer overlay; it is shown only while the bound data has startShimmer set to
     * true.
     */
    private val rightShimmerContainer: android.widget.FrameLayout

    /**
     * Latest value passed to setData, including null; the stepper listener, the top button and the
     * second right button read it at tap time.
     */
    private var snippetData: V2ImageTextSnippetDataType10? = null
    fun getSnippetData(): V2ImageTextSnippetDataType10? {
        return snippetData
    }

    /**
     * Instantiates a new Z image text type 10.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style
     * @param interaction  the listener
     */
    init {
        // Inflates with this view as parent, so the findViewById calls below resolve children of
        // this snippet.
        android.view.View.inflate(getContext(), R.layout.layout_v2_image_text_snippet_type_10, this)
        bottomButton = findViewById(R.id.button)
        container = findViewById(R.id.container)
        image = findViewById(R.id.image)
        leftIcon = findViewById(R.id.leftIcon)
        lottieAnimation = findViewById(R.id.lottieImageAnimaation)
        rightActionButton = findViewById(R.id.rightAction)
        rightButton2 = findViewById(R.id.rightButton2)
        rightShimmerContainer = findViewById(R.id.rightShimmerContainer)
        rightIcon = findViewById(R.id.rightIcon)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        topButton = findViewById(R.id.topButton)
        stepper = findViewById(R.id.zstepper)
        // The snippet fills the parent's width and wraps its content height unless a parent later
        // replaces these params.
        layoutParams = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The listener holds this snippet and reads its data on each increment, so installing it
        // once here covers every later bind.
        stepper.setStepperInterface(V2ImageTextSnippetStepperListener(this))
        // These listeners pass getSnippetData() when tapped, so they follow later setData calls,
        // including a null one.
        rightButton2.setOnClickListener { interaction?.onV2ImageTextType10RightAction2Click(getSnippetData()) }
        topButton.setOnClickListener { interaction?.onV2ImageTextSnippetType10TopButtonClicked(getSnippetData()) }
    }

    /**
     * With startShimmer true, the container is shown and the overlay and animator are handed to
     * runWhenLaidOut; otherwise, including for null data, the container is hidden and its view
     * overlay is cleared.
     */
    private fun updateShimmer() {
        if (snippetData?.startShimmer == true) {
            rightShimmerContainer.visibility = android.view.View.VISIBLE
            AtomicViewUtils.runWhenLaidOut(
                this
            ) {
                LayoutUtils.addShimmerOverlay(rightShimmerContainer)
                LayoutUtils.getShimmerAnimator(rightShimmerContainer).start()
            }
        } else {
            rightShimmerContainer.visibility = GONE
            rightShimmerContainer.getOverlay().clear()
        }
    }

    /**
     * Playback starts only if the animation is not already running; shimmer state is then
     * reapplied from the current data.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // run as per attach of view
        if (!lottieAnimation.isAnimating()) {
            if (lottieAnimation != null) {
                lottieAnimation.playAnimation()
            }
        }
        updateShimmer()
    }

    /**
     * Cancels a running animation on detach; onAttachedToWindow starts it again on reattach.
     */
    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (lottieAnimation.isAnimating()) {
            if (lottieAnimation != null) {
                lottieAnimation.cancelAnimation()
            }
        }
    }

    /**
     * Null data is stored but binds nothing, so views keep their previous content while the
     * getSnippetData-based listeners start passing null.
     */
    override fun setData(data: V2ImageTextSnippetDataType10?) {
        snippetData = data
        if (data == null) return
        AtomicViewUtils.setData(
            title,
            ZTextData.Companion.build(
                12,
                data.titleData,
                defaultColorRes = R.color.sushi_black,
                gravity = 3,
                maxLines = 2
            )
        )
        // An animation is used only when imageData carries animationData with a non-empty url; a
        // null or empty url falls back to the static image branch.
        val imageData: ImageData? = data.imageData
        var animationData: AnimationData? = null
        if (imageData != null) {
            animationData = imageData.animationData
        }
        if (animationData != null) {
            val url = animationData.url
            if (url == null || url.isEmpty()) {
                animationData = null
            }
        }
        // The animation branch hides the static image and plays the lottie loaded from the url.
        if (animationData != null) {
            image.visibility = GONE
            lottieAnimation.visibility = android.view.View.VISIBLE
            lottieAnimation.setAnimationFromUrl(animationData.url)
            if (lottieAnimation != null) {
                lottieAnimation.playAnimation()
            }
        } else {
            lottieAnimation.visibility = GONE

            //image
            if (data.imageData?.width != null && (data.imageData?.width ?: 0) > 0) {
                val width =
                    com.zomato.ui.atomiclib.utils.AtomicViewUtils.dpToPxInt(
                        data.imageData?.width ?: 0
                    )
                // Height is width divided by aspectRatio, which defaults to 1 for a square; if the
                // width converts to 80 px and aspectRatio is 2, the height is 80 / 2 = 40 px. An
                // aspectRatio of 0 gives infinity, which toInt clamps to Int.MAX_VALUE.
                val height = (width / (data.imageData?.aspectRatio ?: 1f)).toInt()

                // A missing scale type defaults to CENTER_CROP in both size branches.
                val scaleType = data.leftImageScaleType ?: ImageView.ScaleType.CENTER_CROP
                image.scaleType = scaleType

                val params = ConstraintLayout.LayoutParams(
                    width, height
                )
                params.startToStart = container.id
                params.topToTop = container.id
                params.setMarginStart(context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))

                image.layoutParams = params
            } else {
                val scaleType = data.leftImageScaleType ?: ImageView.ScaleType.CENTER_CROP
                image.scaleType = scaleType

                val width = context.resources.getDimensionPixelOffset(R.dimen.dimen_14)
                val height = context.resources.getDimensionPixelOffset(R.dimen.dimen_14)
                val params = ConstraintLayout.LayoutParams(
                    width, height
                )
                params.startToStart = container.id
                // Constraining both top and bottom to the title centres the small image vertically
                // against the title.
                params.topToTop = title.id
                params.bottomToBottom = title.id
                params.setMarginStart(context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
                image.layoutParams = params
            }
            com.zomato.ui.atomiclib.utils.AtomicViewUtils.bindImageOrHide(
                image,
                data.imageData,
                1f
            )
        }
        // Binds the right action button from rightButton; its visibility is set separately below,
        // based on whether rightButton is null.
        rightActionButton?.let {
            ZButton.setButtonData(
                it, data.rightButton,
                R.dimen.spacing_between_2dp
            )
        }
        val link: ButtonData? = data.rightButton
        // A font on rightButton maps to a typeface by weight; without one, okra_regular is
        // applied, so every bind sets a typeface and none carries over from the previous data.
        val font = link?.font
        if (font != null) {
            rightActionButton.setTypeface(
                com.zomato.ui.atomiclib.utils.AtomicViewUtils.getTypefaceForWeight(
                    font, getContext()
                )
            )
        } else {
            rightActionButton.setTypeface(
                ResourcesCompat.getFont(
                    getContext(),
                    R.font.okra_regular
                )
            )
        }
        if (rightActionButton != null) {
            rightActionButton.visibility =
                if (data.rightButton != null) android.view.View.VISIBLE else GONE
        }
        if (rightActionButton != null) {
            // The listener captures this bind's data rather than reading snippetData, and it
            // reports through the same callback as the whole-snippet click.
            rightActionButton.setOnClickListener {
                // The right button's tap is logged before the interaction runs.
                RequestHeaders.provider?.getTracker()?.trackClick(data.rightButton)
                interaction?.onImageTextType7V10ActionClick(data)
            }
        }
        rightActionButton?.let {
            com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyPaddingData(
                it,
                data.rightActionLayoutConfig ?: LayoutConfigData()
            )
        }
        // The whole snippet is tappable only when clickAction is set; it uses the same callback as
        // the right action button.
        if (data.clickAction != null) {
            setOnClickListener { interaction?.onImageTextType7V10ActionClick(data) }
        } else {
            setClickable(false)
        }
        if (leftIcon != null) {
            com.zomato.ui.atomiclib.utils.AtomicViewUtils.setIconData(leftIcon, data.leftIcon)
        }
        if (rightIcon != null) {
            com.zomato.ui.atomiclib.utils.AtomicViewUtils.setIconData(rightIcon, data.rightIcon)
        }
        // A bgColor that resolves to null falls back to sushi_white, so the container gets a
        // background color on every non-null bind.
        val resolvedColor = com.zomato.ui.atomiclib.utils.AtomicViewUtils.resolveColorWithAlpha(
            container.context, data.bgColor
        )
        container.setBackgroundColor(
            resolvedColor
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )

        // This listener captures this bind's data, unlike the top button listener wired in the
        // constructor.
        bottomButton.setOnClickListener { interaction?.onBottomButtonClicked(data) }
        ZButton.bindButtonData(topButton, data.topButtonData)
        // The flag stays false unless data.button has non-empty text, so a null button or empty
        // text hides the bottom button.
        var isVisible = false

        data.button?.let { b ->
            if (b.text != null && !b.text.isNullOrEmpty()) {
                bottomButton.setVisibility(android.view.View.VISIBLE)

                // Type "underlined" goes through setButtonData with font padding and a micro
                // bottom padding. Every other type draws text and icons directly, coloured by
                // button.color or themeColor500, with femto padding on all sides.
                if (b.type == "underlined") {
                    ZButton.setButtonData(
                        bottomButton,
                        b
                    )
                    bottomButton.setIncludeFontPadding(true)
                    bottomButton.setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                } else {
                    com.zomato.ui.atomiclib.utils.AtomicViewUtils.setButtonTextWithIcons(
                        bottomButton,
                        data.button?.text,
                        com.zomato.ui.atomiclib.utils.AtomicViewUtils.resolveColorWithAlpha(
                            getContext(),
                            data.button?.color
                        )
                            ?: ThemeUtils.getThemeColor(
                                R.attr.themeColor500,
                                context
                            ),
                        data.button?.suffixIcon?.code, data.button?.prefixIcon?.code,
                        com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset(
                            R.dimen.sushi_textsize_300,
                            context
                        ).toFloat()
                    )
                    bottomButton.setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }

                isVisible = true
            }
        }

        if (!isVisible) {
            bottomButton.setVisibility(GONE)
        }

        // The subtitle allows up to four lines; subtitle2 uses the builder's defaults.
        val subtitleTextData: ZTextData? = ZTextData.Companion.build(22, data.subtitleData, maxLines = 4)

        AtomicViewUtils.setData(subtitle, subtitleTextData)
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.setTextData(
            subtitle2,
            ZTextData.Companion.build(14, data.subtitle2Data)
        )
        ZButton.bindButtonData(rightButton2, data.rightButton2Data)
        // stepperData is converted through ZStepperData.build before binding, and the listener
        // installed in the constructor reports its increments.
        val stepperData: ZStepperData? = ZStepperData.Companion.build(data.stepperData)
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.setStepperData(
            stepper,
            stepperData
        )

        // Margins come from layoutConfig, or an empty LayoutConfigData when it is absent, and go
        // on this view. Padding from the same config goes on both the container and this view.
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyLayoutMargins(
            this,
            data.layoutConfig ?: LayoutConfigData()
        )
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyPaddingData(
            container,
            data.layoutConfig ?: LayoutConfigData()
        )
        // Shimmer is reapplied after the new data is stored, so a bind that turns startShimmer off
        // hides the container and clears its overlay right away.
        updateShimmer()
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyLayoutMargins(
            this,
            data.layoutConfig ?: LayoutConfigData()
        )
        com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyPaddingData(
            this,
            data.layoutConfig ?: LayoutConfigData()
        )
    }

    companion object {
        private val DEFAULT_STATE: Int = 0
    }
}
