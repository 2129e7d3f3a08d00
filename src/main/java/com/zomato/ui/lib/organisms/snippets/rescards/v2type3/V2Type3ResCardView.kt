/*
 * Renders a card from a ZV2ResCardData3 and forwards its taps to an interaction object. initViews
 * looks up the child views, attaches listeners for the top-right button, the toggle lottie and the
 * circular icon, and then creates the ZResCardBaseHelper. setBaseData stores the data in
 * currentData, passes it to the helper with a size and text config, and then binds the parts the
 * helper is not given. applyPayload and updateTopLeftMedia refresh single parts without a full
 * bind. The listeners read currentData when they fire, so they act on whatever was bound last.
 * initViews must run before setBaseData, getResCardDefaultConfigData or the helperInteraction
 * setter, because those use the lateinit views and helper.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setData
import com.zomato.ui.atomiclib.atom.staticviews.setIconData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.Payload
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDefaultConfigData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.snippets.CurvedTextViewType1
import com.zomato.ui.lib.utils.LayoutUtils
import kotlin.math.abs

/**
 * Every listener casts restaurantInteraction at the moment of the tap. If the object does not
 * implement the needed interface, the safe cast gives null and the tap does nothing.
 */
open class V2Type3ResCardView(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RvUtils(ctx, attrs, defStyleAttr) {
    /**
     * These lateinit views are assigned only in initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: StaticTextView
    private lateinit var subtitle3: StaticTextView
    private lateinit var bottomOverlayView: View
    private lateinit var topOverlayView: View
    private lateinit var container: ConstraintLayout
    private lateinit var bottomSubtitle1: StaticTextView
    private lateinit var bottomSubtitle1PrefixImage: ZRoundedImageView
    private lateinit var bottomSubtitle1Container: LinearLayout
    private lateinit var bottomSeparator: ZSeparator

    private lateinit var topContainer: FrameLayout
    private lateinit var topContainerTitle: StaticTextView
    lateinit var topRightLottie: ZLottieAnimationView
    lateinit var highlightedLabel: StaticTextView
    lateinit var curvedTv: CurvedTextViewType1
    internal lateinit var circularIconView: StaticIconView
    private lateinit var circularIconClickableView: View
    lateinit var topLeftMediaContainer: View
    lateinit var ratingSnippetItem: RatingSnippetItem
    private lateinit var progressBar: ZProgressLoader
    private lateinit var topRightButton: ZButton
    /**
     * Taps are forwarded to this object through safe casts to V2ResCardInteraction or
     * SnippetInteraction2. helperInteraction's setter writes it and also passes it to the helper.
     */
    var restaurantInteraction: SnippetInteraction? = null

    /**
     * Stays null until setBaseData runs, and also when the context returns no
     * AccessibilityManager.
     */
    var accessibilityManager: AccessibilityManager? = null

    override fun getLayoutId() = DEFAULT_LAYOUT_ID

    /**
     * The isInitialized check lets callers ask before initViews has created the helper; in that
     * case they get null instead of an exception.
     */
    open fun getAnimationPauserListener(): AnimationPauser? =
        if (::helper.isInitialized) {
            helper.viewSwitcherVH.value.animationPauser
        } else {
            null
        }

    /**
     * Unlike most fields, these four are looked up inside topLeftMediaContainer, so the ids
     * resolve within that subtree.
     */
    private lateinit var topLeftContainerTitle: StaticTextView
    private lateinit var topLeftContainerRightTitle: StaticTextView
    private lateinit var topLeftContainerSubtitle: StaticTextView
    private lateinit var topTagContainer: LinearLayout

    /**
     * The views are looked up first and the listeners attached next; the helper is created last.
     * The listeners only capture currentData and restaurantInteraction, so they work even for data
     * bound after this call.
     */
    override fun initViews(view: View) {
        highlightedLabel = findViewById(R.id.highlighted_labal)
        subtitle3 = findViewById(R.id.subtitle3)
        bottomOverlayView = findViewById(R.id.bottom_overlay_view)
        topOverlayView = findViewById(R.id.top_overlay_view)
        curvedTv = findViewById(R.id.curved_tv)
        title = findViewById(R.id.title)
        container = findViewById(R.id.container)
        circularIconView = findViewById(R.id.right_circle_icon)
        circularIconClickableView = findViewById(R.id.right_circle_icon_clickable_view)
        bottomSeparator = findViewById(R.id.bottom_separator)

        topContainer = findViewById(R.id.top_container)
        topContainerTitle = findViewById(R.id.top_container_title)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)
        topRightLottie = view.findViewById(R.id.top_right_lottie)
        ratingSnippetItem = view.findViewById(R.id.ratingSnippet)
        topRightButton = view.findViewById(R.id.top_right_button)
        progressBar = view.findViewById(R.id.v2_3_progress_bar)
        bottomSubtitle1Container = view.findViewById(R.id.bottom_subtitle_1_container)
        bottomSubtitle1 = view.findViewById(R.id.bottom_subtitle_1)
        bottomSubtitle1PrefixImage = view.findViewById(R.id.bottom_subtitle_1_prefix_image)
        // Elevation is set from sushi_spacing_mini, and the shadow colours are tinted so the
        // card's shadow uses the transparent and grey_600 resources instead of the default.
        container.elevation =
            container.resources
                .getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                .toFloat()
        AtomicViewUtils.setShadowColors(
            container,
            ContextCompat.getColor(container.context, R.color.color_transparent),
            ContextCompat.getColor(container.context, R.color.sushi_grey_600),
        )
        // currentData?.topRightButton is read when the tap happens. If nothing is bound, the
        // interaction receives null.
        topRightButton.setOnClickListener {
            (restaurantInteraction as? V2ResCardInteraction)?.onTopRightButtonClicked(currentData?.topRightButton)
        }
        // The debounced listener limits repeated taps. A tap starts ToggleButtonHelper only when
        // the bound data has a rightToggleButton; a null uniqueId is passed on as an empty string.
        topRightLottie.setOnClickListener(
            object : DebouncedOnClickListener() {
                override fun onDebouncedClick(view: View?) {
                    currentData?.rightToggleButton?.let { rightToggleButton ->
                        ToggleButtonHelper.handleToggleTap(
                            rightToggleButton,
                            restaurantInteraction as? SnippetInteraction2,
                            rightToggleButton.uniqueId ?: "",
                        )
                    }
                }
            },
        )
        // The lottie's progress is recorded on the bound data as 3 on start, 2 on end and 0 on
        // cancel; a repeat leaves it unchanged. The same data object is later passed to
        // ToggleButtonHelper.bindLottieAnimation.
        topRightLottie.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    currentData?.currentAnimationState = 3
                }

                override fun onAnimationEnd(animation: Animator) {
                    currentData?.currentAnimationState = 2
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentData?.currentAnimationState = 0
                }

                override fun onAnimationRepeat(animation: Animator) {}
            },
        )
        // The tooltip request is sent before the click callback, and both go to the same
        // V2ResCardInteraction. updateProgressState makes this view non-clickable while loading,
        // so neither call happens then.
        circularIconClickableView.setOnClickListener {
            showCircularIconToolTip()
            (restaurantInteraction as? V2ResCardInteraction)
                ?.onTopRightCircularIconClicked(currentData?.id, circularIconView, currentData?.circularIconData)
        }
        helper = ZResCardBaseHelper(this)

        // The state-list animator scales the card on state changes. clipChildren is off so
        // children drawn outside their bounds are not cut off.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false
        AtomicViewUtils.getDisplayWidth(context)
    }

    /**
     * Assigned at the end of initViews; setBaseData and the helperInteraction setter use it.
     */
    lateinit var helper: ZResCardBaseHelper

    /**
     * Builds the config from currentData, so it must be called after the new data is stored. The
     * image width is the screen width minus two page-side paddings, and the height is that width
     * divided by the data's aspect ratio, or by 1.65 when there is none. Example: a 1080 px screen
     * with 48 px padding gives a width of 984, and 984 / 1.65 = 596.36, which truncates to 596.
     */
    fun getResCardDefaultConfigData(): ResCardDefaultConfigData {
        val imageWidth =
            AtomicViewUtils.getScreenWidth() -
                2f * AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
        val imageHeight = imageWidth / (currentData?.imageData?.aspectRatio ?: 1.65f)
        return ResCardDefaultConfigData(
            ZTextData.build(
                36,
                currentData?.title,
                maxLines = 1,
            ),
            ZTextData.build(
                23,
                currentData?.subtitle,
                colorValue = R.color.sushi_grey_800,
                maxLines = 2,
            ),
            ZTextData.build(
                23,
                currentData?.subtitle2,
                colorValue = R.color.sushi_grey_800,
            ),
            resources.getDimension(R.dimen.dimen_20),
            SimpleImageDimension(imageWidth.toInt(), imageHeight.toInt()),
        )
    }

    /**
     * Written by setBaseData. Also changed in place by applyPayload, the lottie animator listener
     * and the top-right button's type default.
     */
    var currentData: ZV2ResCardData3? = null

    /**
     * A placeholder the same width as the card, with a height of 60% of the screen width: 1080 px
     * gives 648. It uses the same dimen_20 corner radius and mini elevation as the real card.
     */
    override fun getShimmerView(): View =
        View(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (AtomicViewUtils.getScreenWidth() * 0.6).toInt(),
                )
            id = R.id.ghost_view
            background =
                AtomicViewUtils.createRoundedBackground(
                    resources.getDimension(R.dimen.dimen_20),
                    ContextCompat.getColor(context, R.color.sushi_grey_100),
                    this,
                )
            AtomicViewUtils.setShadowColors(
                this,
                ContextCompat.getColor(context, R.color.color_transparent),
                ContextCompat.getColor(context, R.color.sushi_grey_600),
            )
            AtomicViewUtils.applyMargins(
                this,
                R.dimen.sushi_spacing_base,
                null,
                R.dimen.sushi_spacing_base,
            )
            elevation =
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        }

    /**
     * The loader flag is written into currentData before the views are updated. A later
     * setBaseData on the same object reads it back through updateProgressState and shows the same
     * state.
     */
    open fun applyPayload(payload: Payload) {
        val isLoading = payload.showProgressLoader
        currentData?.showProgressLoader = isLoading
        updateProgressState(isLoading)
    }

    /**
     * While loading, the loader is shown and the circular icon hidden. When not loading, the icon
     * shows only if circularIconData is non-null. Only the clickable overlay's clickability
     * changes here, not its visibility, so it can stay visible but inert.
     */
    fun updateProgressState(isLoading: Boolean) {
        progressBar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        circularIconView.setVisibility(
            if (!isLoading && currentData?.circularIconData != null) View.VISIBLE else View.GONE,
        )

        circularIconClickableView.isClickable = (isLoading == false)
    }

    /**
     * Does nothing when the bound data has no tooltip container or the interaction is not a
     * V2ResCardInteraction.
     */
    fun showCircularIconToolTip() {
        currentData?.toolTipDataContainer?.let { toolTipDataContainer ->
            ((restaurantInteraction as? V2ResCardInteraction))?.showToolTip(
                currentData?.id,
                circularIconView,
                toolTipDataContainer,
            )
        }
    }

    /**
     * Binds the tag shown over the carousel page at newPosition. It can hide the whole media
     * container when the carousel is null or empty. isPayload is true for partial updates, which
     * also need a layout pass.
     */
    fun updateTopLeftMedia(
        newPosition: Int?,
        isPayload: Boolean,
    ) {
        // A null position counts as page 0. Example: with page 3 selected, position 5 gives a
        // distance of 2 and returns early, while position 4 gives 1 and is bound.
        val pos = newPosition ?: 0
        // Only pages next to the selected one are bound
        if (abs(pos - (currentData?.currentSelectedPage ?: 0)) > 1) {
            return
        }
        // The position is wrapped to the carousel size before lookup. If no item comes back, the
        // branch below is skipped and the container keeps its previous visibility, unless the
        // empty-carousel check further down hides it.
        val mediaSnippetType1Data: MediaSnippetType1Data? =
            currentData?.mediaCarousel?.run {
                ListUtils.getItemAt(wrapIndex(pos), this)
            }
        if (mediaSnippetType1Data != null) {
            topLeftMediaContainer.visibility = View.VISIBLE
            // The let block ends in Unit, so the result is non-null exactly when topRightContainer
            // exists. The null check below uses this as a flag to hide the tag.
            val isTopRightContainerNonNull =
                mediaSnippetType1Data.topRightContainer?.let { topRightContainer ->
                    topTagContainer.visibility = View.VISIBLE
                    val titleData =
                        ZTextData.build(
                            11,
                            topRightContainer.titleData,
                            colorValue = R.color.sushi_grey_050,
                            maxLines = topRightContainer.titleData?.maxLines ?: 1,
                            ellipsize = TextUtils.TruncateAt.END,
                        )

                    val rightData =
                        ZTextData.build(
                            11,
                            topRightContainer.rightTitleData,
                            colorValue = R.color.sushi_grey_050,
                            maxLines = topRightContainer.rightTitleData?.maxLines ?: 1,
                        )
                    val subTitleData =
                        ZTextData.build(
                            1,
                            topRightContainer.subtitleData,
                            colorValue = R.color.sushi_grey_050,
                            maxLines = topRightContainer.subtitleData?.maxLines ?: 1,
                        )
                    // The same radius is used for all eight entries, so each corner's x and y
                    // radii match and all four corners are rounded equally.
                    val radii =
                        AtomicViewUtils
                            .getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
                            .toFloat()
                    // Fill colour falls back in order: the data's bgColor, then black 500 at alpha
                    // 0.3, then the translucent icon-background resource.
                    val commonColor =
                        AtomicViewUtils.resolveColorWithAlpha(
                            context,
                            topRightContainer.bgColor,
                        )
                            ?: (
                                AtomicViewUtils.resolveColorWithAlpha(
                                    context,
                                    ColorData("black", "500", alpha = 0.3),
                                )
                                    ?: ContextCompat.getColor(
                                        context,
                                        R.color.color_transluecent_icon_background,
                                    )
                            )
                    // Border colour follows the same kind of chain: the data's borderColor, then
                    // white 500 at alpha 0.8, then sushi_grey_500. The stroke width is
                    // sushi_spacing_pico.
                    setRoundedBackgroundWithStroke(
                        topTagContainer,
                        commonColor,
                        floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii),
                        (
                            AtomicViewUtils.resolveColorWithAlpha(
                                context,
                                topRightContainer.borderColor,
                            )
                                ?: (
                                    AtomicViewUtils.resolveColorWithAlpha(
                                        context,
                                        ColorData("white", "500", alpha = 0.8),
                                    )
                                        ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
                                )
                        ),
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context),
                    )
                    // Uses dimen_5 for the horizontal padding and size_3 for the vertical padding,
                    // on both sides.
                    topTagContainer.setPadding(
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_5, context),
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.size_3, context),
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_5, context),
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.size_3, context),
                    )
                    topLeftContainerTitle.setData(
                        titleData,
                    )
                    topLeftContainerRightTitle.setData(
                        rightData,
                    )
                    topLeftContainerSubtitle.setData(
                        subTitleData,
                    )
                    Unit
                }
            if (isTopRightContainerNonNull == null) {
                topTagContainer.visibility = View.GONE
            }
        }
        // Runs after the branch above, so a null or empty carousel always ends with both
        // containers hidden.
        if (currentData?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.visibility = View.GONE
            topTagContainer.visibility = View.GONE
        }
        // A payload update changes the tag without a full rebind, so its layout is requested again
        // to fit the new text.
        if (isPayload) topTagContainer.requestLayout()
    }

    /**
     * The card's taps reach this interface only when restaurantInteraction implements it;
     * otherwise the casts skip them.
     */
    interface V2ResCardInteraction : RestaurantClickInteraction {
        fun onTopRightButtonClicked(button: ButtonData?)

        fun onTopRightCircularIconClicked(
            id: String?,
            view: View,
            iconData: IconData?,
        )

        fun showToolTip(
            id: String?,
            view: View,
            toolTipDataContainer: ZTooltipDataContainer,
        )
    }

    /**
     * Kotlin's % keeps the sign of the left operand, so a negative position gives a negative
     * index. Example: size 4, position 6 gives 2, while -1 gives -1. A null or empty carousel falls
     * back to a divisor of 1, so every position maps to 0.
     */
    fun wrapIndex(position: Int): Int = position % (currentData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1)

    companion object {
        const val DEFAULT_LAYOUT_ID = 0
    }

    /**
     * A null argument still clears currentData, but then returns early and leaves the views as
     * they were last bound. ratingSize is set before helper.bindData, and the default config is
     * built after currentData is assigned, so both reflect the new data.
     */
    fun setBaseData(data: ZV2ResCardData3?) {
        currentData = data
        val dataNotNull = data ?: return
        dataNotNull.ratingSize = RATING_DIMEN_TYPES.RES_CARD_RATING_SIZE
        helper.bindData(dataNotNull, secondaryClickAction = dataNotNull.secondaryClickAction, defaultConfig = getResCardDefaultConfigData())
        AtomicViewUtils.setSeparatorConfig(bottomSeparator, dataNotNull.bottomSeparator)
        title.setMaxLines(2)
        AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.dimen_20), 0, topOverlayView)
        // The top container is shown only when its titleData is non-null. Its alpha is 1 minus
        // transparency: 0.25 gives 0.75, and a missing value gives 1. Without a resolvable
        // bgColor, the background is removed.
        currentData
            ?.topContainer
            ?.titleData
            ?.let {
                topContainer.visibility = View.VISIBLE
                AtomicViewUtils.applyOutlineRadius(AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_20, context).toFloat(), 0, topContainer)
                AtomicViewUtils.resolveColorWithAlpha(context, currentData?.topContainer?.bgColor)?.let {
                    topContainer.setBackgroundColor(it)
                } ?: run {
                    topContainer.background = null
                }
                topContainer.alpha = 1 - (currentData?.topContainer?.transparency ?: 0f)
                topContainerTitle.setData(
                    ZTextData.build(
                        32,
                        it,
                        colorValue = R.color.sushi_white,
                    ),
                )
                topContainerTitle.compoundDrawablePadding = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
            } ?: run {
            topContainer.visibility = View.GONE
        }
        // data is known to be non-null here because of the early return above.
        highlightedLabel.setData(
            ZTextData.build(
                21,
                data.highlightedLabel,
                colorValue = R.color.sushi_green_600,
                backgroundColor = R.color.sushi_green_600,
            ),
        )
        subtitle3.setData(
            ZTextData.build(
                2,
                data.subtitle3,
                colorValue = R.color.sushi_white,
            ),
        )
        // The overlay copies subtitle3's visibility as left by setData, so it is shown and hidden
        // together with that text.
        bottomOverlayView.visibility = subtitle3.visibility
        highlightedLabel.compoundDrawablePadding = AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_4, context)
        // The title gets a page-side margin when there is no rating snippet, and a negative micro
        // margin when there is one.
        if (data.ratingSnippetItemData == null) {
            AtomicViewUtils.applyMargins(title, null, R.dimen.sushi_spacing_page_side)
        } else {
            AtomicViewUtils.applyMargins(title, null, R.dimen.sushi_spacing_micro_negative)
        }
        highlightedLabel.translationY = resources.getDimension(R.dimen.sushi_spacing_nano)
        // Binds the tag for the currently selected page as a full bind, so no extra layout pass is
        // requested.
        updateTopLeftMedia(currentData?.currentSelectedPage, isPayload = false)
        // The icon is tinted white. Its corner radius comes from the border radius converted from
        // dp, or else half the view's layout height, which makes a circle: a height of 96 gives
        // 48. The border uses the first border colour, or transparent, and the border width, or
        // else sushi_spacing_nano.
        data.circularIconData?.let {
            circularIconView.apply {
                setIconData(it, tint = ContextCompat.getColor(context, R.color.sushi_white))
                val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, it.bgColor) ?: Color.TRANSPARENT
                val circleCornerRadius =
                    it.border?.radius?.let { radius -> AtomicViewUtils.dpToPx(radius) } ?: (layoutParams.height / 2f)
                val circleBorderColor =
                    AtomicViewUtils.resolveColorWithAlpha(context, it.border?.colors?.firstOrNull()) ?: Color.TRANSPARENT
                val circleBorderWidth =
                    it.border?.width?.toInt() ?: AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
                AtomicViewUtils.setRoundedBackgroundWithBorder(
                    this,
                    bgColor,
                    circleCornerRadius,
                    circleBorderColor,
                    circleBorderWidth,
                    null,
                )
            }
        } ?: run {
            circularIconView.visibility = View.GONE
        }
        // The clickable overlay copies the icon's visibility at this point. updateProgressState,
        // called next, can still hide the icon while loading without hiding the overlay.
        circularIconClickableView.visibility = circularIconView.visibility

        updateProgressState(currentData?.showProgressLoader == true)
        ToggleButtonHelper.bindLottieAnimation(topRightLottie, currentData)
        // A missing button type is written back into the bound data as "solid" before the button
        // is bound.
        val topRightButtonData =
            currentData?.topRightButton?.apply {
                type = type ?: "solid"
            }
        topRightButton.setButtonData(topRightButtonData, R.dimen.sushi_spacing_mini)
        AtomicViewUtils.setPaddingFromResources(
            topRightButton,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_mini,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_mini,
        )
        accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // The prefix image is sized to 16 x 16 from the data, or hidden when there is no image.
        // The whole row is hidden when bottomSubtitle1 is null.
        data.bottomSubtitle1?.let { bottomSubtitle1Data ->
            bottomSubtitle1Container.visibility = View.VISIBLE
            LayoutUtils.setImageDimens(
                bottomSubtitle1PrefixImage,
                bottomSubtitle1Data.prefixImage,
                R.dimen.dimen_16,
                R.dimen.dimen_16,
            )
            AtomicViewUtils.bindImageOrHide(bottomSubtitle1PrefixImage, bottomSubtitle1Data.prefixImage, null)
            bottomSubtitle1.setData(
                ZTextData.build(
                    11,
                    bottomSubtitle1Data,
                    colorValue = R.color.sushi_grey_600,
                ),
            )
        } ?: run {
            bottomSubtitle1Container.visibility = View.GONE
        }
    }

    /** The interaction the card's helper reports to. */
    var helperInteraction: SnippetInteraction?
        get() = restaurantInteraction
        set(interaction) {
            // The content description is read from currentData when the interaction is set.
            // Setting it before setBaseData therefore leaves the description null. It also
            // requires initViews to have created the helper.
            contentDescription =
                currentData
                    ?.contentDescription
                    ?.accessibilityTextToRead
            restaurantInteraction = interaction
            helper.setInteraction(interaction)
        }
}
