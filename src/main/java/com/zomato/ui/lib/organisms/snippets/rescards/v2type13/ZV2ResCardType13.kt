/*
 * Builds a card from ZV2ResCardData13 with a top image, an optional rating row with a right
 * button, an optional two-part right block, a row of info items with separators, a background
 * image, and a bottom strip that cycles through several items. setData is the entry point. It
 * stores the data in the data field, which the click listeners, setupInfoItems and the animation
 * code read later, and then configures each section in turn. The bottom strip rotates through
 * posted runnables and two animators: after a delay the exit animation runs, its end binds the
 * next item and posts the entry animation, and the entry's end posts the next exit after the same
 * delay. cancelAnimations stops all of them, and taps and bottom-item impressions go to the
 * InteractionListener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.BlockElementData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData
import com.zomato.ui.lib.utils.LayoutUtils

import kotlin.jvm.internal.Ref

/**
 * The constructor's interaction argument seeds the mutable interaction property. Every callback
 * reads that property at the moment of the event, so replacing it later takes effect at once.
 */
class ZV2ResCardType13 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: InteractionListener? = null
) : ConstraintLayout(ctx, attributeSet, defStyleAttr), DataBindable<ZV2ResCardData13>, ViewRenderer {

    /**
     * Callbacks for the card's taps and the bottom item's impression. Each one receives
     * possibly-null values, because it passes on whatever the current data or bottom item holds.
     */
    interface InteractionListener {
        fun onZV2ResType13BottomItemButtonClicked(actionData: ActionItemData?)
        /**
         * Called from bindBottomItem each time an item with button data is bound. While items
         * rotate, it fires again on every cycle that lands on such an item, not once per card.
         */
        fun onZV2ResType13BottomItemImpression(
            bottomButton: View?,
            tooltipContainerData: ZTooltipDataContainer?
        )
        /**
         * Shared by the rating snippet, the right button and the right block. All three forward
         * the rating container's right button click action.
         */
        fun onZV2ResType13RightButtonClicked(actionData: ActionItemData?)
    }

    var interaction: InteractionListener? = interaction
    /**
     * Last data passed to setData. It is null until the first non-null call and is never cleared
     * afterwards, because setData ignores null.
     */
    internal var data: ZV2ResCardData13? = null

    /**
     * Fallback corner radius for the bottom container when bottomItemsConfigData has no border
     * radius.
     */
    private val defaultRadius = AtomicLibInit.getDimensionPixelSize(R.dimen.size_32).toFloat()
    /**
     * Both animators are built together by createAnimators. They are only cancelled here, never
     * reset to null, so the same pair is reused across binds.
     */
    private var entryAnimator: AnimatorSet? = null
    internal var exitAnimator: AnimatorSet? = null
    /**
     * Bottom item most recently bound by bindBottomItem. The bottom button's click callback reads
     * it, so a tap reports the item on screen rather than the first item.
     */
    private var currentBottomItem: ImageTitleWithGradientData? = null
    /**
     * Posted by startBottomItemsAnimation after the repeat delay to run the first exit animation.
     * Its createAnimators call does nothing once the animators exist.
     */
    private val startRunner = Runnable {
        // The merged ActionRunnable's case 7, run here.
        createAnimators()
        exitAnimator?.start()
    }
    /**
     * Kept as fields so cancelAnimations can remove exactly these instances from the view's
     * message queue.
     */
    private val exitRunner = ExitAnimationRunner(this)
    private val entryRunner = EntryAnimationRunner(this)
    /**
     * Elevation in pixels, applied to the bottom container only when bottomItemsConfigData asks
     * for a shadow.
     */
    private val shadowElevation: Float = 6f
    private val cornerRadius: Float = AtomicLibInit.getDimensionPixelSize(R.dimen.dimen_16).toFloat()
    /**
     * Slide distance for the bottom item animations when the lottie view has not been measured
     * yet.
     */
    private val fallbackHeight: Float = AtomicLibInit.getDimensionPixelSize(R.dimen.dimen_18).toFloat()
    /**
     * Width of every separator view that setupInfoItems adds between info items.
     */
    private val separatorWidth = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    private val transparentColor = ctx.resources.getColor(R.color.color_transparent)
    /**
     * Used as a float for gradient corner radii in setupInfoItems. setData also uses it as the top
     * image's bottom margin when a rating container exists.
     */
    private val extraSpacing = getResources().getDimension(R.dimen.sushi_spacing_extra)
    private val baseSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val picoSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    private val ratingSnippet: RatingSnippetItem
    private val rightButton: ZButton
    private val topImage: ZRoundedImageView
    private val bottomContainer: LinearLayout
    private val bgImage: ZRoundedImageView
    private val lottieImageTextView: ZLottieImageTextView
    /**
     * Declared nullable, and every use goes through a safe call or null check, so binding still
     * proceeds if the layout lacks these views.
     */
    private val bottomItemButton: ZButton?
    private val bottomItemSeparator: ZSeparator?
    private val ratingContainer: LinearLayout
    private val ratingSeparator: View
    private val infoItemsContainer: LinearLayout
    private val itemContainerSeparator: View?
    private val rightBlock: LinearLayout
    private val rightBlockTop: FrameLayout?
    private val rightBlockTopText: StaticTextView?
    private val rightBlockBottom: FrameLayout?
    private val rightBlockBottomText: StaticTextView?

    init {
        // Inflates into this ConstraintLayout itself, so the lookups that follow find children of
        // the card.
        View.inflate(ctx, R.layout.v2_res_card_type_13, this)
        ratingSnippet = findViewById(R.id.rating_snippet)
        rightButton = findViewById(R.id.right_button)
        topImage = findViewById(R.id.top_image)
        bottomContainer = findViewById(R.id.bottom_container)
        bgImage = findViewById(R.id.bg_image)
        lottieImageTextView = findViewById(R.id.lottie_image_text_view1)
        bottomItemButton = findViewById(R.id.bottom_item_button)
        bottomItemSeparator = findViewById(R.id.bottom_item_separator)
        ratingContainer = findViewById(R.id.rating_container)
        ratingSeparator = findViewById(R.id.rating_separator)
        infoItemsContainer = findViewById(R.id.info_items_container)
        itemContainerSeparator = findViewById(R.id.item_container_separator)
        rightBlock = findViewById(R.id.right_block)
        // The right block's parts are looked up inside rightBlock, so they resolve only within
        // that subtree.
        rightBlockTop = rightBlock.findViewById(R.id.right_block_top)
        rightBlockTopText = rightBlock.findViewById(R.id.right_block_top_text)
        rightBlockBottom = rightBlock.findViewById(R.id.right_block_bottom)
        rightBlockBottomText = rightBlock.findViewById(R.id.right_block_bottom_text)

        // Gap between the right block's top text and its compound drawable.
        rightBlockTopText?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

        // Each tracking listener takes a supplier rather than a value. Tracking therefore reads
        // the right button of whatever data is bound at tap time.
        AtomicViewUtils.setTrackingClickListener(
            ratingSnippet,
            { data?.ratingContainerData?.rightButton },
        ) {
            // The merged ImageTextClickListener's case 15, run here.
            interaction?.onZV2ResType13RightButtonClicked(data?.ratingContainerData?.rightButton?.clickAction)
        }
        AtomicViewUtils.setTrackingClickListener(
            rightButton,
            { data?.ratingContainerData?.rightButton },
        ) {
            // The merged SnippetClickListener's case 6, run here.
            data?.let { interaction?.onZV2ResType13RightButtonClicked(it.ratingContainerData?.rightButton?.clickAction) }
        }
        // Tapping anywhere on the right block triggers the same callback as the right button.
        AtomicViewUtils.setTrackingClickListener(
            rightBlock,
            { data?.ratingContainerData?.rightButton },
        ) {
            // ResCardType13ClickListener's case 0, run here.
            data?.let { interaction?.onZV2ResType13RightButtonClicked(it.ratingContainerData?.rightButton?.clickAction) }
        }
        // Tracking resolves the button of the bottom item currently on screen.
        bottomItemButton?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                { currentBottomItem?.button },
            ) {
                // The merged ButtonTrackingProvider's case 25, run here.
                interaction?.onZV2ResType13BottomItemButtonClicked(currentBottomItem?.button?.clickAction)
            }
        }

        (lottieImageTextView.lottieImageView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // Initial gap after the lottie image. bindBottomItem overwrites marginEnd with size_7
            // or sushi_spacing_macro each time an item is bound.
            marginEnd = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        }

        // Shadow colours for the bottom container. The shadow appears only when setData gives the
        // container a non-zero elevation.
        AtomicViewUtils.setShadowColors(
            bottomContainer,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
    }

    /**
     * Shows or hides the rating row and sets the bottom margins of the top image and info items to
     * match. setData and setupInfoItems run afterwards and set margins on these same views again,
     * so their values win wherever they apply.
     */
    private fun setRatingContainerData(data: ZV2ResCardData13) {
        val ratingContainerData = data.ratingContainerData
        if (ratingContainerData != null) {
            ratingContainer.visibility = View.VISIBLE
            AtomicViewUtils.setMarginsFromDimens(topImage, null, null, null, R.dimen.sushi_spacing_extra)
            AtomicViewUtils.setMarginsFromDimens(infoItemsContainer, null, null, null, R.dimen.size_42)
            val ratingData = ratingContainerData.ratingData
            if (ratingData != null) {
                ratingSnippet.visibility = View.VISIBLE
                (ratingData.ratingData as? V2TagRatingData)?.tagSize = RATING_DIMEN_TYPES.cardTagSize
                (ratingData.ratingData as? V2TagRatingData)?.titleData?.font = null
                ratingSnippet.setRatingSnippetItem(ratingData)
            } else {
                ratingSnippet.visibility = View.GONE
            }
            ZButton.setupButton(rightButton, ratingContainerData.rightButton)
            // Taps on the button itself are accepted only when a click action exists.
            rightButton.isClickable =
                data.ratingContainerData?.rightButton?.clickAction != null
            // A separator colour turns the divider on. A colour that cannot be resolved falls back
            // to grey 300 rather than hiding the divider.
            ratingContainerData.separatorColor?.let { color ->
                ratingSeparator.visibility = View.VISIBLE
                val resolvedColor = AtomicViewUtils.resolveColorWithAlpha(context, color)
                    ?: context.resources.getColor(R.color.sushi_grey_300)
                ratingSeparator.setBackgroundColor(resolvedColor)
            } ?: run {
                ratingSeparator.visibility = View.GONE
            }
            val border = ratingContainerData.border
            if (border != null) {
                // The fill is transparent and only the first border colour is used. The radius is
                // converted from dp, and the stroke is the converted width doubled, so a 1 dp
                // border is passed as two dp worth of pixels.
                AtomicViewUtils.setRoundedRectBackground(
                    ratingContainer,
                    transparentColor,
                    border.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: 0F,
                    AtomicViewUtils.resolveColorWithAlpha(context, ListUtils2.getItemSafely(ZERO, border.colors))
                        ?: transparentColor,
                    border.width?.let { AtomicViewUtils.dpToPx(it) * 2 } ?: 0,
                    null
                )
            } else {
                // Clears a border left from previously bound data, since the same view may be
                // rebound.
                ratingContainer.background = null
            }
        } else {
            ratingContainer.visibility = View.GONE
            AtomicViewUtils.setMarginsFromDimens(topImage, null, null, null, R.dimen.sushi_spacing_alone)
            AtomicViewUtils.setMarginsFromDimens(infoItemsContainer, null, null, null, R.dimen.size_48)
        }
    }

    /**
     * Fills the info row from list, reusing child views across binds. Children alternate item,
     * separator, item, so item i sits at index 2i and the separator after it at 2i+1. Missing
     * pairs are added and surplus children are hidden, never removed. A null or empty list hides
     * the row and leaves its children untouched.
     */
    private fun setupInfoItems(list: List<ZInfoItemData>?) {
        with(infoItemsContainer) {
            if (list.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // Reads the stored data for container styling; setData assigns it before calling this
            // method.
            val safeData = data
            val radius = extraSpacing
            val separator = itemContainerSeparator

            val config = safeData?.infoItemsConfigData
            if (config != null) {
                val gradientColorData = config.gradientColorData
                // With a gradient, the row becomes an inset panel. It gets its own gradient
                // background, base-spacing side margins, zero bottom margin and a small gap under
                // the bottom container. The separator is drawn with the configured gradient, or
                // grey 200 when none is given.
                if (gradientColorData != null) {
                    separator?.visibility = View.VISIBLE
                    if (separator != null) {
                        LayoutUtils.applyGradientBackground(
                            separator,
                            config.separator?.gradient
                                ?: GradientColorData(listOf(ColorData("grey", "200"))),
                            radius,
                        )
                    }
                    LayoutUtils.applyGradientBackground(
                        this,
                        gradientColorData,
                        radius,
                    )
                    AtomicViewUtils.setMargins(
                        bottomContainer,
                        null,
                        null,
                        null,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                    AtomicViewUtils.setMargins(
                        this,
                        baseSpacing,
                        null,
                        baseSpacing,
                        0
                    )
                    AtomicViewUtils.setPaddingFromDimens(
                        this,
                        null,
                        R.dimen.sushi_spacing_extra,
                        null,
                        R.dimen.sushi_spacing_alone
                    )
                } else {
                    separator?.visibility = View.GONE
                    AtomicViewUtils.setMargins(
                        bottomContainer,
                        null,
                        null,
                        null,
                        0
                    )
                    // Without a gradient, the row spans the full width. Its bottom margin repeats
                    // the size_42/size_48 choice from setRatingContainerData, depending on whether
                    // a rating container exists.
                    AtomicViewUtils.setMargins(
                        this,
                        0,
                        null,
                        0,
                        resources.getDimensionPixelOffset(
                            if (safeData.ratingContainerData != null) R.dimen.size_42 else R.dimen.size_48
                        )
                    )
                    AtomicViewUtils.setPaddingFromDimens(
                        this,
                        null,
                        R.dimen.sushi_spacing_femto,
                        null,
                        R.dimen.sushi_spacing_femto
                    )
                    // Removes a gradient left by a previous bind.
                    background = null
                }
            } else {
                separator?.visibility = View.GONE
                background = null
            }
            // Children alternate: info items at even indexes, separators at odd indexes
            val itemCount = (childCount + 1) / 2
            if (list.size > itemCount) {
                // Each missing item adds a separator and then an item, keeping the alternation.
                // For a row that ends in an item, itemCount 1 and a list of 3 add two pairs: item,
                // separator, item, separator, item.
                repeat(list.size - itemCount) {
                    addView(View(context).apply {
                        // Thin separator of separatorWidth at full height, inset by
                        // sushi_spacing_base.
                        layoutParams = LinearLayout.LayoutParams(separatorWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                        AtomicViewUtils.setMarginsFromDimens(
                            this,
                            null,
                            R.dimen.sushi_spacing_base,
                            null,
                            R.dimen.sushi_spacing_base
                        )
                    })
                    addView(ZV2ResCardType13Item(context).apply {
                        // Zero width with weight 1, so the visible items share the row's width
                        // equally.
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    })
                }
            } else if (list.size < itemCount) {
                // Hides children from the last one down to index 2*size-1, which is the separator
                // after the last needed item. Example: five children and a list of 2 hide indexes
                // 4 and 3, leaving item, separator, item.
                for (index in childCount - 1 downTo list.size * 2 - 1) {
                    getChildAt(index).visibility = View.GONE
                }
            }
            list.forEachIndexed { i, zInfoItemData ->
                val item = getChildAt(i * 2)
                (item as? ZV2ResCardType13Item)?.setData(zInfoItemData)
                // Shown explicitly because an earlier, shorter list may have hidden it.
                item.visibility = View.VISIBLE
                // The last item gets no following separator; any child after it was hidden above.
                if (i >= list.size - 1) return@forEachIndexed
                getChildAt(i * 2 + 1).apply {
                    val borderGradient = zInfoItemData.borderGradient
                    val borderColor = zInfoItemData.borderColor
                    // A border gradient wins over a plain colour. An item with neither hides the
                    // separator after it, so each gap is styled by the item on its left.
                    if (borderGradient != null) {
                        LayoutUtils.applyGradientBackground(this, borderGradient, radius)
                        visibility = View.VISIBLE
                    } else if (borderColor != null) {
                        // A colour that cannot be resolved falls back to corn 300 instead of
                        // hiding the separator.
                        setBackgroundColor(
                            AtomicViewUtils.resolveColorWithAlpha(context, borderColor) ?:
                            context.resources.getColor(R.color.sushi_corn_300)
                        )
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Colours one half of the right block and rounds only one edge of it: the top container gets
     * the first four radius values, the bottom one the last four. A null block hides the
     * container. The radius is base minus pico spacing, so 12 px and 2 px would give 10 px.
     */
    fun applyContainerBackground(blockElement: BlockElementData?, containerView: FrameLayout?, isTop: Boolean) {
        if (blockElement != null) {
            // A missing or unresolvable colour falls back to white.
            val color = AtomicViewUtils.resolveColorWithAlpha(context, blockElement.bgColor)
                ?: resources.getColor(R.color.sushi_white)
            val radius = baseSpacing.toFloat() - picoSpacing
            val radii = if (isTop) {
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            }
            containerView?.visibility = View.VISIBLE
            containerView?.let { view -> AtomicViewUtils.setCornerRadiiBackground(color, view, radii) }
        } else {
            containerView?.visibility = View.GONE
        }
    }

    /**
     * Binds the first bottom item and, when there is more than one, starts the rotation loop. It
     * always cancels first, so repeated calls from setData and attach never stack runnables or
     * listeners. The index starts at zero on every call, so rotation restarts from the first item.
     */
    fun startBottomItemsAnimation() {
        cancelAnimations()
        data?.bottomItems?.takeIf { it.isNotEmpty() }?.let { items ->
            val repeatDelay = data?.bottomItemsConfigData?.animationConfigData?.repeatInterval?.toLong() ?: 2500L
            val radius = data?.bottomItemsConfigData?.border?.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            // Only the first border colour is used. The border values computed here are captured
            // by BottomItemCycleListener and used for every later item.
            val borderColor = data?.bottomItemsConfigData?.border?.colors?.let { ListUtils2.getItemSafely(ZERO, it) }
            val borderWidth = data?.bottomItemsConfigData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }

            bindBottomItem(ListUtils2.getItemSafely(ZERO, items), radius, borderColor, borderWidth)
            lottieImageTextView.visibility = View.VISIBLE

            val itemIndex = Ref.IntRef()
            val size = data?.bottomItems?.size ?: 1
            // A single item stays static: no runnable is posted and no listener is added.
            if (size > 1) {
                lottieImageTextView.postDelayed(startRunner, repeatDelay)
                // Keeps the loop going: each completed entry schedules the next exit after
                // repeatDelay.
                entryAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        lottieImageTextView.postDelayed(exitRunner, repeatDelay)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                // Example with three items: the index goes 1, 2, 3 and binds items 1, 2 and 3 % 3
                // = 0, so the rotation wraps to the first item.
                exitAnimator?.addListener(
                    BottomItemCycleListener(itemIndex, this, size, radius, borderColor, borderWidth)
                )
            }
        } ?: kotlin.run {
            // With no bottom items, the strip's content view is hidden.
            lottieImageTextView.visibility = View.GONE
        }
    }

    /**
     * Listeners are removed before cancelling, because cancelling an Animator also calls
     * onAnimationEnd. Otherwise that call would bind the next item and post another runnable. The
     * animators themselves are kept for reuse.
     */
    fun cancelAnimations() {
        lottieImageTextView.removeCallbacks(startRunner)
        lottieImageTextView.removeCallbacks(exitRunner)
        lottieImageTextView.removeCallbacks(entryRunner)
        entryAnimator?.removeAllListeners()
        entryAnimator?.cancel()
        exitAnimator?.removeAllListeners()
        exitAnimator?.cancel()
    }

    /**
     * Binds one bottom item into the shared lottie view and restyles the strip for it. It is
     * called for the first item and again by BottomItemCycleListener on each rotation. Each layout
     * value is therefore set on both branches, undoing the previous item's styling.
     */
    fun bindBottomItem(item: ImageTitleWithGradientData?, radius: Float, borderColor: ColorData?, borderWidth: Int?) {
        currentBottomItem = item
        lottieImageTextView.setData(item)

        // Only the exact string "center" counts as centred. Any other or missing alignment gives
        // start gravity and the tighter macro margins.
        val isCentered = item?.titleData?.alignment == "center"
        val button = bottomItemButton
        lottieImageTextView.title?.gravity = if (isCentered) Gravity.CENTER else Gravity.START
        lottieImageTextView.setLottieImageViewGravity(if (isCentered) Gravity.CENTER_VERTICAL else Gravity.START)
        if (isCentered) {
            AtomicViewUtils.setMarginsFromDimens(lottieImageTextView, null, R.dimen.dimen_10, null, R.dimen.dimen_10)
            button?.let { AtomicViewUtils.setMarginsFromDimens(it, R.dimen.size_9, null, null, null) }
        } else {
            AtomicViewUtils.setMarginsFromDimens(lottieImageTextView, null, R.dimen.sushi_spacing_macro, null, R.dimen.sushi_spacing_macro)
            button?.let { AtomicViewUtils.setMarginsFromDimens(it, R.dimen.sushi_spacing_mini, null, null, null) }
        }
        (lottieImageTextView.lottieImageView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginEnd = resources.getDimensionPixelOffset(
                if (isCentered) R.dimen.size_7 else R.dimen.sushi_spacing_macro
            )
        }

        val separator = bottomItemSeparator
        // The button and separator stay hidden unless an impression could be reported
        item?.button?.let { buttonData ->
            separator?.visibility = View.VISIBLE
            // The icon's own font size is run through the text dimension lookup and scaled for the
            // context. The result is written back into the icon data before the button is set up.
            val iconFontSize = AtomicViewUtils.getIconFontSize(buttonData.prefixIcon)
            buttonData.prefixIcon?.let { icon ->
                icon.size = StaticTextViewUtils.getScaledTextSize(
                    context,
                    ZERO,
                    ChatUiKitUtils.getTextViewDimension(
                        ZTextView.textStyle,
                        iconFontSize,
                        context.resources,
                    ),
                ).toInt()
            }
            button?.setButtonData(buttonData, R.dimen.dimen_0)
            button?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_7)
            // A button without font data is weighted as size 32.
            button?.setTextFontWeight(
                ZTextView.getFontWeight(
                    buttonData.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 32
                )
            )
            // The separator colour comes from the item. A missing or unresolvable colour falls
            // back to grey 300.
            AtomicViewUtils.resolveColorWithAlpha(context, item?.separatorColor)?.let { color ->
                separator?.setSeparatorColor(color)
            } ?: run {
                separator?.setSeparatorColor(resources.getColor(R.color.sushi_grey_300))
            }

            RequestHeaders.provider?.let { provider ->
                provider.getTracker()
                TrackingDispatcher.trackEvent(buttonData, "impression", null, null, null)
            }
            // Reported on every bind of an item with a button, including each pass of the
            // rotation.
            interaction?.onZV2ResType13BottomItemImpression(button, item?.toolTipDataContainer)
        } ?: kotlin.run {
            button?.visibility = View.GONE
            separator?.visibility = View.GONE
        }

        val width = item?.imageData?.width
        val height = item?.imageData?.height
        val animationData = item?.imageData?.animationData

        // Default image size applies unless both the image and its animation carry explicit dimensions
        if ((width == null && height == null) || (animationData?.width == null && animationData?.height == null)) {
            lottieImageTextView.setImageSize(
                cornerRadius.toInt(),
                cornerRadius.toInt(),
                null,
                null,
                !item?.imageData?.animationData?.url.isNullOrBlank()
            )
        }
        // A solid bgColor takes priority over a gradient, and the border width defaults to femto
        // spacing when none is configured. With neither, the container keeps its previous
        // background.
        item?.also {
            if (it.bgColor != null) {
                AtomicViewUtils.setRoundedRectBackground(
                    bottomContainer,
                    AtomicViewUtils.resolveColorWithAlpha(context, it.bgColor) ?: transparentColor,
                    radius,
                    AtomicViewUtils.resolveColorWithAlpha(context, borderColor) ?: transparentColor,
                    borderWidth ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    null
                )
            } else {
                // The item's gradient data is mutated with the radius and stroke before being
                // applied, so these values stay on that item object.
                item.gradientColorData?.also { gradientColorData ->
                    gradientColorData.cornerRadius = radius
                    gradientColorData.strokeColor = ZColorData.create(borderColor)
                    gradientColorData.strokeWidth = borderWidth ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    AtomicViewUtils.setGradientBackground(
                        bottomContainer,
                        gradientColorData,
                        R.color.color_transparent,
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        radius.toInt()
                    )
                }
            }
        }
    }

    /**
     * Builds the slide-in and slide-up animators once. Because neither field is reset to null, the
     * duration and distance captured on the first call stay in use for later data. The distance is
     * the lottie view's measured height, or fallbackHeight before measurement, and the duration
     * defaults to 300 ms.
     */
    fun createAnimators() {
        if (entryAnimator == null && exitAnimator == null) {
            val duration = data?.bottomItemsConfigData?.animationConfigData?.duration?.toLong()
            val itemHeight = lottieImageTextView.let { if (it.measuredHeight > 0) it.measuredHeight.toFloat() else fallbackHeight }
            entryAnimator = AnimatorUtil.slideIn(lottieImageTextView, duration ?: 300L, itemHeight)
            exitAnimator = AnimatorUtil.slideOutUp(lottieImageTextView, duration ?: 300L, itemHeight)
        }
    }

    /**
     * Animators are created before the loop starts, so its listeners can attach to them.
     */
    override fun onAttachToWindow() {
        createAnimators()
        startBottomItemsAnimation()
    }

    /**
     * Stops the loop so no runnables or animations continue while detached.
     */
    override fun onDetachFromWindow() {
        cancelAnimations()
    }

    /**
     * Binds every section in order: rating first, then top image margins that override the ones it
     * set, then the right block, info items, background image and bottom strip. Null data is
     * ignored and the previous binding stays.
     */
    override fun setData(data: ZV2ResCardData13?) {
        data ?: return
        this.data = data
        contentDescription = data.contentDescription?.accessibilityTextToRead
        setRatingContainerData(data)

        // Width and height each come from imageData, else leftImageData, converted from dp. A
        // missing value falls back to wrap content.
        topImage.layoutParams?.let { params ->
            params.width = (data.imageData?.width ?: data.leftImageData?.width)
                ?.let { AtomicViewUtils.dpToPxInt(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
        topImage.layoutParams?.let { params ->
            params.height = (data.imageData?.height ?: data.leftImageData?.height)
                ?.let { AtomicViewUtils.dpToPxInt(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
        loadImage(topImage, data.imageData ?: data.leftImageData, null)
        val radius = extraSpacing

        // A main image is centred horizontally. Its bottom margin is extraSpacing with a rating
        // row, else size_20 when the info items config has a separator, else sushi_spacing_alone.
        // A left image instead sits at the start with base spacing.
        if (data.imageData != null) {
            (topImage.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.5f
            AtomicViewUtils.setMargins(
                topImage,
                0,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                null,
                if (data.ratingContainerData != null) radius.toInt() else resources.getDimensionPixelOffset(
                    if (data.infoItemsConfigData?.separator != null) R.dimen.size_20 else R.dimen.sushi_spacing_alone
                )
            )
        } else {
            (topImage.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0f
            AtomicViewUtils.setMargins(
                topImage,
                baseSpacing,
                radius.toInt(),
                null,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    )
        }

        val rightContainer = data.rightBlock
        if (rightContainer != null) {
            rightBlock.visibility = View.VISIBLE
            applyContainerBackground(rightContainer.topContainer, rightBlockTop, true)
            rightBlockTopText?.let { textView ->
                StaticTextViewUtils.setTextData(
                    textView,
                    ZTextData.create(32, rightContainer.topContainer?.titleData)
                )
            }
            applyContainerBackground(rightContainer.bottomContainer, rightBlockBottom, false)
            if (rightBlockBottomText != null) {
                StaticTextViewUtils.setTextData(
                    rightBlockBottomText,
                    ZTextData.create(32, rightContainer.bottomContainer?.titleData)
                )
            } else {
                rightBlock.visibility = View.GONE
            }
        } else {
            rightBlock.visibility = View.GONE
        }

        setupInfoItems(data.infoItems)

        // Only a bgMedia of type "image" is loaded; anything else hides the background image.
        if (data.bgMedia?.type == "image") {
            loadImage(bgImage, data.bgMedia?.mediaData as? ImageData, null)
        } else {
            bgImage.visibility = View.GONE
        }

        val bottomItems = data.bottomItems?.takeIf { it.isNotEmpty() }
        if (bottomItems != null) {
            bottomContainer.visibility = View.VISIBLE
            bottomContainer.layoutParams.width = data.bottomContainerWidth ?: 0
            // Gravity follows the first item's alignment only; later items in the rotation do not
            // change it.
            bottomContainer.gravity = if (bottomItems.firstOrNull()?.titleData?.alignment == "center") Gravity.CENTER else Gravity.CENTER_VERTICAL
            bottomContainer.elevation = if (data.bottomItemsConfigData?.shouldAddShadow == true) shadowElevation else 0f
            // Restarts the rotation from the first item for the new data.
            startBottomItemsAnimation()
        } else {
            // Stops any rotation from earlier data before hiding the strip.
            cancelAnimations()
            bottomContainer.visibility = View.GONE
        }

        // Background image corners use the data's radius converted from dp, else the dimen_16
        // default.
        AtomicViewUtils.setCornerRadius(
            bgImage,
            data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }?.toFloat() ?: cornerRadius,
            null
        )
    }

    companion object {
        /**
         * Index used to read the first element through getItemSafely.
         */
        const val ZERO = 0
    }

    /**
     * Posted by the entry animation's end listener after the repeat delay. It reads the card's
     * exit animator at the moment it runs.
     */
    class ExitAnimationRunner(val type: ZV2ResCardType13) : Runnable {
        override fun run() {
            type.exitAnimator?.start()
        }
    }

    /**
     * Posted after each exit animation ends. It makes the lottie view visible again before sliding
     * the newly bound item in.
     */
    class EntryAnimationRunner(val type: ZV2ResCardType13) : Runnable {
        override fun run() {
            type.lottieImageTextView.visibility = View.VISIBLE
            type.entryAnimator?.start()
        }
    }

    /**
     * Advances the rotation at the end of each exit animation. ref holds the index between cycles,
     * while radius and the border values are fixed at the time startBottomItemsAnimation ran.
     */
    class BottomItemCycleListener(val ref: Ref.IntRef, val type: ZV2ResCardType13, val size: Int, val radius: Float, val borderColor: ColorData?, val borderWidth: Int?) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            // Incremented before use, so the first exit shows item 1. The modulo by size wraps the
            // index, and getItemSafely reads from the current data's list.
            ref.element++
            val list = type.data?.bottomItems
            type.bindBottomItem(
                ListUtils2.getItemSafely(ref.element % size, list),
                radius,
                borderColor,
                borderWidth
            )
            // Entry starts on a later pass of the message loop, after the new item has been bound.
            type.lottieImageTextView.post(type.entryRunner)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
