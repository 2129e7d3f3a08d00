/*
 * Binds InfoRailType5Data onto an inflated vertical layout: two separators, four text lines, two
 * images, an action button, a horizontal rail of type-16 image-text items, and a gradient or solid
 * background. setData first stores the data in the public data field, which the button click
 * handler and InfoRailAnimatorListener read later. If the data asks for it and has not been
 * animated yet, a ValueAnimator runs from viewPossibleHeight down to DEFAULT_OFFSET. An impression
 * is sent at most once per data object, guarded by its isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.getResourceFloat
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.sizeRoundedImage
import com.zomato.ui.lib.atom.ZigZagDivider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.IndicatorUpdateListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.sushilib.utils.theme.ThemeUtils

class InfoRailType5SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: InfoRailType5Interaction? = null
) : LinearLayout(
    context,
    attrs,
    defStyle
),
    DataBindable<InfoRailType5Data> {

    private val scrollContainer: LinearLayout
    private val scrollView: HorizontalScrollView
    private val bottomSeparator: ZigZagDivider
    private val topSeparator: ZigZagDivider
    private val actionButton: ZButton
    private val leftImage: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private val subtitleView: ZTextView
    /**
     * Kept so the next setData can cancel a still-running animation before it starts another one.
     */
    private var animator: ValueAnimator? = null
    private val subtitle2View: ZTextView
    private val titleView: ZTextView
    private val subtitle3View: ZTextView
    /**
     * Public because InfoRailAnimatorListener reads it when an animation starts. It is null until
     * setData is called.
     */
    @JvmField
    var data: InfoRailType5Data? = null

    init {

        // Inflates into this view itself, so every findViewById below depends on this call coming
        // first.
        inflate(getContext(), R.layout.layout_info_rail_type_5, this)
        scrollContainer = findViewById(R.id.bottom_item_scroll_container)
        scrollView = findViewById(R.id.bottom_item_scroll_view)
        bottomSeparator = findViewById(R.id.bottom_ticket_clip_separator)
        topSeparator = findViewById(R.id.top_ticket_clip_separator)
        actionButton = findViewById(R.id.button)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        subtitleView = findViewById(R.id.subitle1)
        subtitle2View = findViewById(R.id.subitle2)
        titleView = findViewById(R.id.title)
        subtitle3View = findViewById(R.id.subitle3)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The merged SnippetClickListener's case 19: the listener first, then the button's tap.
        actionButton.setOnClickListener {
            interaction?.onInfoRailType5ButtonClicked(data)
            // The tap event is tracked only when a provider exists and onInteraction returns
            // non-null. The interaction callback above fires in every case.
            RequestHeaders.provider?.onInteraction()?.let {
                TrackingDispatcher.trackEvent(data?.buttonData, "tap", null, null, null)
            }
        }
    }

    override fun setData(data: InfoRailType5Data?) {
        this.data = data

        // Resolved once and reused for both separators and for the solid-colour background further
        // down.
        val resolvedBgColor = context?.resolveColorWithAlpha(data?.bgColor)
        // A separator is shown only when its type is set. It takes the resolved background colour,
        // or transparent when that is null.
        if (data?.topSeparator?.snippetConfigSeparatorType != null) {
            topSeparator.visibility = View.VISIBLE
            if (resolvedBgColor != null) {
                topSeparator.setBackgroundColor(resolvedBgColor)
            } else {
                topSeparator.setBackgroundResource(
                    android.R.color.transparent
                )
            }
        } else {
            topSeparator.visibility = View.GONE
        }

        if (data?.bottomSeparator?.snippetConfigSeparatorType != null) {
            bottomSeparator.visibility = View.VISIBLE
            if (resolvedBgColor != null) {
                bottomSeparator.setBackgroundColor(resolvedBgColor)
            } else {
                bottomSeparator.setBackgroundResource(
                    android.R.color.transparent
                )
            }
        } else {
            bottomSeparator.visibility = View.GONE
        }
        // All four lines share the same grey default colour. Only subtitle 2 uses a different
        // first argument.
        titleView.applyTextData(ZTextData.build(23, data?.titleData, textColorResId = R.color.sushi_grey_800))
        subtitleView.applyTextData(ZTextData.build(23, data?.subtitleData, textColorResId = R.color.sushi_grey_800))
        subtitle2View.applyTextData(ZTextData.build(37, data?.subtitle2Data, textColorResId = R.color.sushi_grey_800))
        subtitle3View.applyTextData(ZTextData.build(23, data?.subtitle3Data, textColorResId = R.color.sushi_grey_800))

        val imageData = data?.imageData
        leftImage.sizeRoundedImage(imageData, 6f, R.dimen.size_21)
        leftImage.bindImageOrHide(imageData, 6f)

        val rightImageData = data?.rightImageData
        rightImage.sizeRoundedImage(rightImageData, 0.88f, R.dimen.size_133)
        rightImage.bindImageOrHide(rightImageData, 0.88f)

        actionButton.updateView(data?.buttonData, R.dimen.dimen_0)
        // The rail is used only when snippetData is a SnippetItemListResponse. Elements that are
        // not V2ImageTextSnippetDataType16 map to null but still get a view bound with null data.
        val snippetItemListResponse = data?.bottomItem?.snippetData as? SnippetItemListResponse<*>
        val bottomItemList =
            snippetItemListResponse?.itemList?.map {
                (it as? V2ImageTextSnippetDataType16)?.let { item -> ZV2ImageTextSnippetDataType16.from(item) }
            }
        // A response whose itemList is null falls through to the else branch.
        if (snippetItemListResponse != null && bottomItemList != null) {
            scrollView.visibility=View.VISIBLE
            // Cleared first so that rebinding a recycled view does not append to the previous
            // items.
            scrollContainer.removeAllViews()
            bottomItemList.forEachIndexed { index, item ->
                val topPadding = if(index==0) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_micro
                val bottomPadding = if(index==bottomItemList.size-1) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_micro
                val scrollItem =
                    ImageTextSnippetType16View(context, null, 0, object: ImageTextSnippetType16View.ImageTextSnippetType16Interaction {
                        override fun handleV2ImageTextSnippetType16Tap(
                            item: ZV2ImageTextSnippetDataType16?
                        ) {
                            // A rail-item tap hands that item's click action to the provider's
                            // interpretAction. Nothing happens when no provider is set.
                            context?.let { ctx ->
                                val initProvider = RequestHeaders.provider
                                if (initProvider != null) {
                                    initProvider.interpretAction(ctx, item?.clickAction)
                                }
                            }
                        }

                        override fun onV2ImageTextSnippetType16StepperIncrement(
                            item: ZV2ImageTextSnippetDataType16?
                        ) {
                           // NO OP
                        }

                        override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                            // No OP
                        }

                    })
                // Each item's width is the display width divided by the items-per-screen value,
                // minus the extra spacing and twice the page-side spacing. For example, 1080 px /
                // 1.2 = 900, minus (16 + 2×16) = 852 px.
                val displayWidthFloat = context.resources.getDimension(R.dimen.sushi_spacing_extra)
                val dataWidthFloat = context.resources.getDimension(R.dimen.sushi_spacing_page_side)
                val itemPerScreenWidthFloat =
                    getResourceFloat(R.dimen.items_per_screen_image_text_v2_type_16, context)
                val width =
                    (context.getDisplayWidth() / itemPerScreenWidthFloat) - (displayWidthFloat + 2 * dataWidthFloat)

                scrollItem.layoutParams = LayoutParams(width.toInt(), LayoutParams.WRAP_CONTENT)
                scrollItem.setMarginDimens(
                    top = topPadding,
                    bottom = bottomPadding
                )
                scrollItem.setData(item)
                scrollContainer.addView(scrollItem)
            }
        } else {
            // The container is emptied only when a response existed without a list. Otherwise old
            // children stay, hidden along with the scroll view.
            snippetItemListResponse?.let { scrollContainer.removeAllViews() }
            scrollView.visibility = View.GONE
        }

        // A gradient takes priority over bgColor. Its cornerRadius is set to 0 on the data object
        // itself before the drawable is built. With neither present, the background is cleared.
        data?.gradientColorData?.let {
            it.cornerRadius = 0f
            background = it.getLinearGradientColorDrawable(
                context,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        } ?: data?.bgColor?.let {
            // Falls back to the theme colour when bgColor is set but resolvedBgColor came back
            // null.
            val finalColor = resolvedBgColor ?: ThemeUtils.getThemeColor(R.attr.themeColor100, context)
            setCornerBackground(0f, finalColor, this)
        } ?: run {
            background = null
        }
        // Animates only if shouldAnimateOnLoad is true, isAlreadyAnimated is exactly false (null
        // blocks it), and viewPossibleHeight is positive. A height of 0 or null skips it.
        val shouldAnimate =
            data?.shouldAnimateOnLoad == true && data?.isAlreadyAnimated == false && (data?.viewPossibleHeight ?: 0) > 0
        // Cancelling still triggers onAnimationEnd, so the data captured when the old animation
        // started gets marked as animated.
        animator?.takeIf { it.isRunning }?.cancel()
        if (shouldAnimate) {
            val initialValue = data?.viewPossibleHeight ?: 0
            // Counts down from viewPossibleHeight to DEFAULT_OFFSET over 600 ms, for example 300
            // down to 0. The update listener is also given the starting value.
            animator = ValueAnimator.ofInt(initialValue, DEFAULT_OFFSET).apply {
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener(IndicatorUpdateListener(this@InfoRailType5SnippetView, initialValue))
                // The listener reads this.data when the animation starts, which relies on data
                // being assigned at the top of setData.
                addListener(InfoRailAnimatorListener(this@InfoRailType5SnippetView))
                duration = 600
                start()
            }
        }

        // A null isTracked counts as already tracked, so only an explicit false sends the
        // impression.
        val isTracked = data?.isTracked ?: true
        if(isTracked.not()) {
            RequestHeaders.provider?.let {
                it.beforeTracking()
                TrackingDispatcher.trackEvent(data, "impression", null, null, null)
            }
        }
        // Set even when no provider was present, so a skipped impression is not retried on rebind.
        data?.isTracked=true
    }
    companion object {
        /**
         * End value of the load animation.
         */
        const val DEFAULT_OFFSET: Int = 0
    }
}
