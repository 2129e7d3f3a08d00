/*
 * Shows a restaurant card whose media area is a paged image carousel, with a top-left label that
 * follows the page being dragged to. setData stores the card data, binds the shared card fields,
 * and either sets up the carousel gallery or falls back to a single static image. A page-change
 * listener keeps three pieces of state on the data object (current page, tentative next page and
 * scroll state) and reads them back to choose which page's label to show while a drag is in
 * progress. When a page is selected, the listener preloads neighbouring images and logs one
 * impression per media item. Attach and detach turn auto-scroll on and off, and detaching also
 * cancels posted work.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
import androidx.viewpager.widget.ViewPager

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.organisms.snippets.helper.ValueRangeMapper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setAlphaExcept
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

import java.lang.ref.WeakReference

import kotlin.math.abs

import org.json.JSONObject

class ResCardCarouselType11View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    override var interaction: ZV2ResCardType11.Interaction? = null
) : ZV2ResCardType11(ctx, attrs, defStyle, interaction), DataBindable<ZV2ResCardCarouselData11>,
    ViewRenderer {

    companion object {
        const val DEFAULT_PAGE_INDEX = 0

        /**
         * Exposes the private normalised index to code outside the instance, such as callers that
         * only hold a reference to the view.
         */
        fun normalisedIndexOf(carousel: ResCardCarouselType11View): Int =
            carousel.normalisedCurrentIndex

        /**
         * Sets the top-left container's alpha from the drag fraction. Only the four ranges listed
         * change it. Between 0.45 and 0.6 no branch matches, so the alpha set last stays as it is.
         * A value on a shared boundary, such as 0.2, goes to the first matching range.
         */
        fun applyTopLeftFade(carousel: ResCardCarouselType11View, positionOffset: Float) {
            val fadeOut =
                ValueRangeMapper.map(positionOffset, 0.2f, 0.45f, 0.2f, 1.0f)
            val fadeIn =
                ValueRangeMapper.map(positionOffset, 0.6f, 0.85f, 0.0f, 0.85f)
            when (positionOffset) {
                in 0.2f..0.45f -> carousel.topLeftMediaContainer.setAlpha(1 - fadeOut)
                in 0.6f..0.85f -> carousel.topLeftMediaContainer.setAlpha(fadeIn)
                in 0f..0.2f -> carousel.topLeftMediaContainer.setAlpha(1.0f)
                in 0.85f..1.0f -> carousel.topLeftMediaContainer.setAlpha(1.0f)
            }
        }
    }
    
    private lateinit var imageView: ZRoundedImageView
    private lateinit var mediaContainerViewStub: ViewStub
    private lateinit var mediaContainerView: FrameLayout
    internal lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    private lateinit var topLeftMediaContainer: View
    private lateinit var topTagContainer: LinearLayout
    private lateinit var topLeftContainerTitle: StaticTextView
    private lateinit var topLeftContainerRightTitle: StaticTextView
    private lateinit var topLeftContainerSubtitle: StaticTextView
    private lateinit var topLeftImage : ZRoundedImageView
    /**
     * Set once a backward drag has moved the label back one page. onPageSelected clears it.
     */
    private var skipNextPageSync: Boolean = false

    /**
     * Holds both the bound content and the pager state that the listener writes (current, next and
     * scroll state), so that state lives with the data item rather than with this view.
     */
    internal var carouselSnippetData: ZV2ResCardCarouselData11? = null
    override fun getLayoutId() = R.layout.v2_res_carousel_layout_type_11


    /**
     * Maps the stored page, which can exceed the carousel size, onto a media index. For example,
     * with 4 items and page 9 it gives 1. With no data it gives 0.
     */
    private val normalisedCurrentIndex: Int
        get() {
            // An empty carousel falls back to 1 so the modulo never divides by zero
            val modulo = carouselSnippetData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
            return carouselSnippetData?.currentSelectedPage?.rem(modulo) ?: 0
        }


    /**
     * Uses the same modulo as normalisedCurrentIndex but for any index, so neighbouring pages wrap
     * too. For example, with 4 items index 5 maps to 1.
     */
    fun normaliseIndex(index: Int): Int {
        val modulo = carouselSnippetData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return index % modulo
    }

    /**
     * The media item's click action is passed only for a click on the media. A click on the card
     * body sends null there. The secondary action is always sent.
     */
    fun notifyRestaurantClick(isMediaClicked: Boolean) {
        val index = normalisedCurrentIndex
        val mediaData = carouselSnippetData?.mediaCarousel?.let { ListUtils2.getSafely(index, it) }
        interaction?.onRestaurantClick(
            carouselSnippetData,
            if (isMediaClicked) mediaData?.clickAction else null,
            carouselSnippetData?.secondaryClickAction
        )
    }

    /**
     * Runs on the main looper so preload tasks posted from page selection execute on the UI
     * thread. onDetachedFromWindow clears it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Restarts auto-scroll and re-registers the listener that onDetachFromWindow removed. The
     * isInitialized check covers the case where initViews did not assign media because the
     * inflated stub was not a FrameLayout.
     */
    override fun onAttachToWindow() {
        setAutoScrollEnabled(true)

        if (::media.isInitialized) {
            this.media.setOnPageChangeListener(this.pageChangeListener)
        }
    }

    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()

        setAutoScrollEnabled(false)

        if (::media.isInitialized) {
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
        }
    }



    /**
     * Drops every pending callback on mainHandler, including delayed preload tasks, so none of
     * them runs after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
    /**
     * Acts only when the data enables scrolling. It also relies on media having been inflated,
     * because it calls into it without a guard.
     */
    fun setAutoScrollEnabled(autoEnable: Boolean) {
        if (carouselSnippetData?.enableScrolling == true) {
            // This is true when the stored flag already equals the request, so the timer is left
            // alone. A null flag counts as different and triggers an update.
            val shouldUpdate =
                carouselSnippetData?.carouselData?.shouldAutoScroll?.equals(autoEnable) ?: false
            if (!shouldUpdate) {
                carouselSnippetData?.carouselData?.shouldAutoScroll = autoEnable
                // Stops the old timer before setting up a new one, so restarting auto-scroll never
                // leaves two timers running.
                media.killTimer()
                this.media.setUpAutoScroll()
            }
        }
    }

    /**
     * The label logic compares the pager's raw position with currentSelectedPage. When they are
     * equal the drag is going forward or the pager is at rest. When they differ the drag is going
     * back.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // While the pager settles after a release, the drag-based label is skipped and the
            // block at the end of this method takes over.
            if (carouselSnippetData?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                applyTopLeftFade(this@ResCardCarouselType11View, positionOffset)
                if (position == carouselSnippetData?.currentSelectedPage ?: 0) {
                    // Past halfway the label switches to the next page. For example, with current
                    // page 3 and an offset of 0.6, nextSelectedPage becomes 4 and page 4's label
                    // is bound. Each comparison with nextSelectedPage means the label is rebound
                    // only when the target changes, not on every frame.
                    if (positionOffset > 0.5) {
                        if (carouselSnippetData?.nextSelectedPage != (position + 1)) {
                            carouselSnippetData?.nextSelectedPage = position + 1
                            this@ResCardCarouselType11View.updateTopLeftContainer(
                                carouselSnippetData?.nextSelectedPage,
                                false
                            )
                        }
                    } else if (carouselSnippetData?.nextSelectedPage != position) {
                        carouselSnippetData?.nextSelectedPage = position
                        this@ResCardCarouselType11View.updateTopLeftContainer(
                            carouselSnippetData?.nextSelectedPage,
                            false
                        )
                    }
                } else {
                    // Here position differs from the selected page, i.e. the drag is heading back.
                    // The reference starts as nextSelectedPage. Once the label has moved back one
                    // page, skipNextPageSync makes later frames use the page after the raw position
                    // until the next selection resets it.
                    val safePosition = if (skipNextPageSync) position + 1 else carouselSnippetData?.nextSelectedPage ?: 0
                    // Dragging back from page 3, the first frame with an offset below 0.5 sets
                    // next to 2 and sets skipNextPageSync. From then on safePosition is position +
                    // 1, which is 3, so an offset of 0.5 or more restores page 3.
                    if(positionOffset < 0.5) {
                        if (carouselSnippetData?.nextSelectedPage != (safePosition - 1)) {
                            carouselSnippetData?.nextSelectedPage = safePosition - 1
                            this@ResCardCarouselType11View.updateTopLeftContainer(
                                carouselSnippetData?.nextSelectedPage,
                                false
                            )
                            skipNextPageSync = true
                        }
                    } else {
                        if (carouselSnippetData?.nextSelectedPage != (safePosition)) {
                            carouselSnippetData?.nextSelectedPage = safePosition
                            this@ResCardCarouselType11View.updateTopLeftContainer(
                                carouselSnippetData?.nextSelectedPage,
                                false
                            )
                        }
                        else{
                            // When the target has not changed, the selected page's label is shown
                            // again.
                            this@ResCardCarouselType11View.updateTopLeftContainer(
                                carouselSnippetData?.currentSelectedPage,
                                false
                            )
                        }
                    }
                }
            }
            // This runs after the drag logic. Once the pager is idle or settling, it always resets
            // alpha to 1 and shows the selected page's label, overriding any tentative label bound
            // above.
            if (carouselSnippetData?.pagerScrollState in listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE)) {
                topLeftMediaContainer.setAlpha(1.0f)
                this@ResCardCarouselType11View.updateTopLeftContainer(
                    carouselSnippetData?.currentSelectedPage,
                    false
                )
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Stored on the data object so onPageScrolled can tell a user drag from a settle.
            carouselSnippetData?.pagerScrollState = state
        }

        override fun onPageSelected(position: Int) {
            // Selection resets both page markers and the back-drag flag, so the next drag starts
            // from the newly selected page.
            carouselSnippetData?.currentSelectedPage = position
            carouselSnippetData?.nextSelectedPage = position
            skipNextPageSync = false
            if (carouselSnippetData?.isPreloadProcessCompleted == false) {
                // While preload is not complete, a BottomSheetTask for this position is posted
                // after 700 ms on the main looper.
                // The merged BottomSheetTask's mode 1, run here: the images of the neighbouring
                // media are preloaded.
                mainHandler.postDelayed({
                    // Uses position minus one and plus one, wrapped by normaliseIndex. Only items
                    // whose media is an ImageData are preloaded.
                    for (i in listOf(position - 1, position + 1)) {
                        val imageData = carouselSnippetData?.mediaCarousel
                            ?.let { ListUtils2.getSafely(normaliseIndex(i), it) }?.mediaContent?.mediaData as? ImageData
                        if (imageData != null) ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                }, 700)
            }

            // An offset of 0.0 falls in the 0 to 0.2 range, so this restores full alpha.
            applyTopLeftFade(this@ResCardCarouselType11View,0.0f)
            // Passing true makes updateTopLeftContainer request a layout of the tag after
            // rebinding.
            this@ResCardCarouselType11View.updateTopLeftContainer(position, true)

            // Tracking Starts
            val shouldAutoScroll = carouselSnippetData?.carouselData?.shouldAutoScroll == true
            // Records whether the page change came from the auto-scroll timer or from a user,
            // based on the data's current auto-scroll flag.
            val swipeValue = if (shouldAutoScroll) "auto" else "swipe"
            val mediaIndex = normaliseIndex(position)
            val baseTrackingData =
                carouselSnippetData?.mediaCarousel?.let { ListUtils2.getSafely(mediaIndex, it) }

            // isTracked is stored on the media item, so each item logs at most one impression
            // however many times it is selected.
            if (baseTrackingData != null && baseTrackingData.isTracked != true) {
                // Only the entry for this table name gets the swipe field. If no entry matches, or
                // its payload is empty, the payload is left as it was.
                baseTrackingData.trackingDataList?.find { it.tableName == "zsearch_events_log" }?.let { zsearchTrackingData ->
                    zsearchTrackingData.commonPayload?.takeIf { it.isNotEmpty() }?.let {
                        // If the payload is not valid JSON or has no metadata object, an exception
                        // is thrown and reported, and commonPayload keeps its old value.
                        try {
                            val jsonObject = JSONObject(it)
                            val metaData = jsonObject.getJSONObject("metadata")
                            metaData.put("swipe", swipeValue)
                            zsearchTrackingData.commonPayload = jsonObject.toString()
                        } catch (e: Exception) {
                            RequestHeaders.provider?.reportError(e)
                        }
                    }
                }
                // The impression is logged only when a provider is set. isTracked is still set
                // below, so a missing provider means that item is never logged later.
                RequestHeaders.provider?.let { provider ->
                    provider.logImpression()
                    TrackingDispatcher.trackEvent(baseTrackingData, "impression", null, null, null)
                }
                baseTrackingData.isTracked = true
            }

            // Tracking Ends
        }
    }
    /* ktlint-disable max-line-length */
    fun updateTopLeftContainer(currentAdapterPosition: Int?, onCreate: Boolean) {
        // A null position is treated as page 0.
        var position = currentAdapterPosition?:0
        // Ignores a target more than one page away from the selected page. For example, with page
        // 5 selected, a request for page 7 returns without changes.
        if(abs(position -( carouselSnippetData?.currentSelectedPage ?: 0)) > 1)
            return
        val currentMediaCarouselData =
            carouselSnippetData?.mediaCarousel?.let { ListUtils2.getSafely(normaliseIndex(position), it) }

        // If the lookup finds no item while the carousel is non-empty, the views keep whatever
        // they showed before.
        if (currentMediaCarouselData != null) {
            topLeftMediaContainer.visibility = View.VISIBLE
            if (currentMediaCarouselData.topRightContainer != null) {
                // The top margin of topLeftImage depends on whether the tag is shown: the mini
                // spacing with the tag, the smaller femto spacing without it.
                topLeftImage.setMarginsOptional(
                    topLeftImage.marginStart,
                    topLeftImage.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                )
                topTagContainer.visibility = View.VISIBLE
                val titleData = ZTextData.Companion.build(
                    11,
                    currentMediaCarouselData.topRightContainer!!.titleData,
                    textColor = R.color.sushi_grey_050,
                    maxLines = currentMediaCarouselData.topRightContainer!!.titleData?.maxLines ?: 1,
                    ellipsize = TextUtils.TruncateAt.END
                )

                val rightTitleData = ZTextData.Companion.build(
                    11,
                    currentMediaCarouselData.topRightContainer!!.rightTitleData,
                    textColor = R.color.sushi_grey_050,
                    maxLines = currentMediaCarouselData.topRightContainer?.rightTitleData?.maxLines ?: 1
                )

                val subtitleData = ZTextData.Companion.build(
                    1,
                    currentMediaCarouselData.topRightContainer!!.subtitleData,
                    textColor = R.color.sushi_grey_050,
                    maxLines = currentMediaCarouselData.topRightContainer?.subtitleData?.maxLines ?: 1
                )

                val r = getPixelOffset(R.dimen.sushi_spacing_mini,context).toFloat()
                // Each colour is resolved in order: the item's own colour, then a fixed
                // translucent ColorData, then a colour resource, so a missing or unresolvable
                // colour still yields a value. The eight equal radii are the x and y values for
                // each of the four corners.
                setRoundedBackgroundWithStroke(
                    topTagContainer,
                    fillColor = resolveColorWithAlpha(
                        context,
                        currentMediaCarouselData.topRightContainer!!.bgColor
                    ) ?: resolveColorWithAlpha(
                        context,
                        ColorData("black", "500", null, null, 0.3, null)
                    ) ?: ContextCompat.getColor(
                        context,
                        R.color.color_transluecent_icon_background
                    ),
                    cornerRadii = floatArrayOf(r, r, r, r, r, r, r, r),
                    borderColor = resolveColorWithAlpha(
                        context,
                        currentMediaCarouselData.topRightContainer!!.borderColor
                    ) ?: resolveColorWithAlpha(
                        context,
                        ColorData("white", "500", null, null, 0.8, null)
                    ) ?: ContextCompat.getColor(context, R.color.sushi_grey_500),
                    borderWidth = getPixelOffset(R.dimen.sushi_spacing_pico,context)
                )

                topTagContainer.setPadding(
                    getPixelOffset(R.dimen.sushi_spacing_mini,context),
                    getPixelOffset(R.dimen.sushi_spacing_micro,context),
                    getPixelOffset(R.dimen.sushi_spacing_mini,context),
                    getPixelOffset(R.dimen.sushi_spacing_micro,context)
                )

                StaticTextViewUtils.bindText(topLeftContainerTitle, titleData)
                StaticTextViewUtils.bindText(topLeftContainerRightTitle, rightTitleData)
                StaticTextViewUtils.bindText(topLeftContainerSubtitle, subtitleData)

            } else{
                topLeftImage.setMarginsOptional(
                    topLeftImage.marginStart,
                    topLeftImage.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
                topTagContainer.visibility = View.GONE
            }
        }
        // An empty or missing carousel hides both containers after the branches above, whatever
        // they set.
        if (carouselSnippetData?.mediaCarousel.isNullOrEmpty()){
            topLeftMediaContainer.visibility = View.GONE
            topTagContainer.visibility = View.GONE
        }
        if(onCreate) {
            topTagContainer.requestLayout()
        }
    }
    /* ktlint-disable max-line-length */

    /* ktlint-disable max-line-length */
    override fun initViews(root: View) {
        super.initViews(root)

        // The views are looked up before the stub is inflated, and the tag's children are searched
        // only within topLeftMediaContainer.
        imageView = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        topLeftImage = findViewById(R.id.top_left_image)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)

        (
                mediaContainerViewStub.inflate() as? FrameLayout
                )?.apply {
            mediaContainerView = this
            media = findViewById(R.id.media)
            applyOutlineRadius(this@ResCardCarouselType11View.context.resources.getDimension(R.dimen.dimen_20), 0, mediaContainerView)
            media.setCustomScrollDuration(300)
            val leftSwipeButton: StaticIconView? = mediaContainerView.findViewById(R.id.left_swipe_button)
            val rightSwipeButton: StaticIconView? = mediaContainerView.findViewById(R.id.right_swipe_button)
            leftSwipeButton?.visibility = View.GONE
            rightSwipeButton?.visibility = View.GONE
            // The pager comes from the gallery. If the gallery has none, the viewPager field stays
            // unset and setData's setCurrentItem call would fail.
            val viewPager = media.viewPager
            if (viewPager != null) {
                this@ResCardCarouselType11View.viewPager = viewPager
            }
        }

        // initialize widgets
        val defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_white)

        setBackgroundColor(defaultBackgroundColor)
        setCornerBackground(
            radius = cornerRadius,
            backgroundColor = ContextCompat.getColor(context, R.color.sushi_white),
            view = this
        )
        applyOutlineRadius(context.resources.getDimension(R.dimen.sushi_action_item_drawable_size), 0, imageView)

        // The merged ButtonTrackingProvider's case 23, run here.
        setOnClickListener { notifyRestaurantClick(false) }

        media.setGradientVisibility(View.GONE)
        media.setDotsIndicatorVisibility(View.GONE)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * Rebinding a recycled view goes through here, so every visibility and filter below is set on
     * both branches.
     */
    override fun setData(item: ZV2ResCardCarouselData11?) {
        carouselSnippetData = item
        // With null data, the method stops after clearing the field, and the views keep their
        // previous state.
        setBaseData(carouselSnippetData ?: return)

        if (carouselSnippetData?.mediaCarousel.isNullOrEmpty().not()) {
            imageView.visibility = View.GONE
            mediaContainerViewStub.visibility = View.VISIBLE
            media.visibility = View.VISIBLE
            media.setInteraction(WeakReference(CarouselInteractionHandler(this)))
            // Copies the saved page into the gallery's own data, so the gallery resumes on the
            // same page after rebinding.
            carouselSnippetData?.carouselData?.currentSelectedPage = carouselSnippetData?.currentSelectedPage
            // The page is set before the listener and data, so the gallery starts on the saved
            // index instead of index 0.
            media.setCurrentPageValue(normalisedCurrentIndex)
            media.setOnPageChangeListener(this.pageChangeListener)
            media.setData(carouselSnippetData?.carouselData)
        } else {
            topLeftMediaContainer.visibility = View.GONE
            mediaContainerViewStub.visibility = View.GONE
            // Without carousel items the static image is shown at a 2:1 ratio, if image data
            // exists.
            carouselSnippetData?.imageData?.let { image ->
                imageView.bindImageOrHide(image, ratio = 2f)
            }
        }
        // Runs in both branches, which requires viewPager to have been set in initViews even when
        // the carousel is empty.
        viewPager.setCurrentItem(normalisedCurrentIndex, true)
        LayoutUtils.bindImage(
            topLeftImage,
            currentData?.topLeftImageData
        )
        // Binds the label for the restored page without a page-change event, since none fires on
        // rebind.
        this.updateTopLeftContainer(carouselSnippetData?.currentSelectedPage, false)
        // Inactive cards get a saturation of 0, which renders the image in greyscale, and alpha
        // 0.7 through setAlphaExcept with the listed views. Active cards reset saturation to 1 and
        // alpha to 1.0, so a recycled view does not stay grey.
        if ((carouselSnippetData as? ZV2ResCardData11)?.isInActive == true) {
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            setAlphaExcept(0.7f, ratingSnippet, title, subtitle, tag1)
        } else {
            val matrix = ColorMatrix().apply { setSaturation(1f) }
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            setAlphaExcept(1.0f, ratingSnippet, title, subtitle, tag1)
        }
    }

    /**
     * Adds no members of its own. It only gives the carousel variant its own name for
     * ZV2ResCardType11.Interaction.
     */
    interface CarouselInteraction : ZV2ResCardType11.Interaction
}
