/*
 * Renders a restaurant card whose header is either a swipeable media carousel or, when the
 * carousel list is null or empty, a single header image. setData binds the card and moves the
 * gallery to the stored page. A page-change listener writes currentSelectedPage, nextSelectedPage
 * and pagerScrollState back onto the bound data and redraws the top-left tag overlay for whichever
 * page is previewed or committed. Committing a page also schedules neighbour image preloads and
 * fires one impression per media item, while attach and detach toggle auto-scroll and the
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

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
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ResCardBaseView
import com.zomato.ui.lib.utils.ImageLoadUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The list renderer binds ZV2ResCardCarouselData15 through DataBindable; interaction defaults to
 * null, and the click path then does nothing because it calls it through a safe call.
 */
class ResCardCarouselType15 @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, override var interaction: ResCardBaseView.ResCardInteraction? = null) : ResCardBaseView(ctx, attributeSet, defStyleAttr, interaction), DataBindable<ZV2ResCardCarouselData15>, ViewRenderer {

    /**
     * Null until setData runs. Paging state is read from and written to this object rather than
     * the view, so rebinding the same data reopens the gallery at its stored page.
     */
    private var data: ZV2ResCardCarouselData15? = null
    lateinit var imageView: ZRoundedImageView

    // Media Carousel
    private lateinit var mediaContainerViewStub: ViewStub
    /**
     * Set, together with media, only when the stub's inflated root is a FrameLayout.
     */
    private lateinit var mediaContainerView: FrameLayout
    /**
     * Assigned in initViews from the inflated stub; the attach and detach handlers check
     * isInitialized before using it.
     */
    internal lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    private lateinit var topLeftMediaContainer: View
    private lateinit var topTagContainer: LinearLayout
    private lateinit var topLeftContainerTitle: StaticTextView
    private lateinit var topLeftContainerRightTitle: StaticTextView
    private lateinit var topLeftContainerSubtitle: StaticTextView
    /**
     * Set after a backward preview in onPageScrolled and cleared in onPageSelected; while set, the
     * page after the reported position is treated as the base page.
     */
    private var isPendingSwipe = false

    /**
     * Posts the delayed neighbour preloads on the main thread; onDetachedFromWindow drops every
     * pending callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reset to 0 by setData and after logging; a non-zero value makes onDetachFromWindow log a
     * swipe event.
     */
    var impressionTracked: Int=0;
    /**
     * Installed by setData and onAttachToWindow and removed in onDetachFromWindow, so it only
     * changes the data while the card is attached.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The tag preview follows the drag only while the pager is not settling. When position
            // equals the selected page, an offset past 0.5 previews page position + 1 and a smaller
            // offset returns to position. Otherwise the drag goes back, and an offset under 0.5
            // previews currentPosition - 1.
            if(data?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING){
                val index : Int = position
                updateTopLeftAlpha(positionOffset)

                // Forward drag example: currentSelectedPage 2, position 2, offset 0.6 makes
                // nextSelectedPage 3 and shows page 3's tag. Dropping back to offset 0.4 restores
                // nextSelectedPage 2.
                if (index == (data?.currentSelectedPage ?: DEFAULT_INDEX)) {
                    if (positionOffset > 0.5) {
                        // Redraws only when the previewed page changes, so the tag text is not
                        // rebound on every scroll frame.
                        if (index+1 != data?.nextSelectedPage) {
                            data?.nextSelectedPage = index + 1

                            //update top tag container
                            updateTopTagContainer(data?.nextSelectedPage, false)
                        }
                    } else if (index != data?.nextSelectedPage) {
                        data?.nextSelectedPage = index

                        //update top tag container
                        updateTopTagContainer(data?.nextSelectedPage, false)
                    }
                } else {
                    // After a backward preview has been made, isPendingSwipe makes the page after
                    // position the base instead of nextSelectedPage. onPageSelected clears the flag
                    // when a page is committed.
                    val currentPosition = if(isPendingSwipe){
                        index + 1
                    }else{
                        data?.nextSelectedPage?:0
                    }

                    // Backward drag example from page 2: position 1 with offset 0.3 previews page
                    // 1 and sets isPendingSwipe. If the offset then rises to 0.7, the base becomes
                    // 1 + 1 = 2 and the preview returns to page 2. An offset at or above 0.5 that
                    // already matches the base shows the committed page's tag.
                    if (positionOffset < 0.5) {
                        if ((currentPosition -1) != data?.nextSelectedPage) {
                            data?.nextSelectedPage = currentPosition - 1

                            //update top tag container
                            updateTopTagContainer(data?.nextSelectedPage, false)
                            isPendingSwipe = true
                        }
                    } else if (currentPosition!= data?.nextSelectedPage) {
                        data?.nextSelectedPage = currentPosition

                        //update top tag container
                        updateTopTagContainer(data?.nextSelectedPage, false)
                    } else {
                        updateTopTagContainer(data?.currentSelectedPage, false)
                    }
                }
            }
            // Runs after the preview block on the same callback, so once the pager is settling or
            // idle the overlay snaps to full opacity and shows the committed page, replacing any
            // preview.
            if(listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE).contains(data?.pagerScrollState)){
                topLeftMediaContainer.alpha = 1f
                updateTopTagContainer(data?.currentSelectedPage, false)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Holds the reported state so onPageScrolled can check for settling and idle.
            data?.pagerScrollState = state
        }

        // Both current and next page are set to the committed position, so the next drag measures
        // its preview from a clean base.
        override fun onPageSelected(position: Int) {
            //Tracking
            data?.currentSelectedPage = position
            data?.nextSelectedPage = position
            isPendingSwipe = false

            data?.run {
                // Preloading is skipped once the data reports preloading complete, or when the
                // carousel uses lazy-load optimisation.
                if(isPreloadProcessCompleted != true
                    && carouselData?.shouldUseLazyLoadOptimisation != true
                ) {
                    // The merged androidx.camera.view.a_2's carousel case, run here: the images of
                    // the neighbouring media are preloaded.
                    mainHandler.postDelayed({
                        // Only neighbours whose media is ImageData are preloaded; other media
                        // types are skipped. The 700 ms delay keeps preloading out of the page
                        // transition.
                        for (i in listOf(position - 1, position + 1)) {
                            val imageData = mediaCarousel?.let { ListUtils2.getItemAt(normaliseIndex(i), it) }?.mediaContent?.mediaData as? ImageData
                            if (imageData != null) ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                        }
                    }, 700L)
                }
            }
            updateTopLeftAlpha(0f)
            updateTopTagContainer(position, true)
            val swipeType = getSwipeType()
            val dataItem = data?.mediaCarousel
                ?.let { ListUtils2.safeGet(normaliseIndex(position), it) }

            // isTracked makes the impression fire at most once per media item for as long as the
            // same data objects are bound.
            if (dataItem != null && !dataItem.isTracked) {
                dataItem.trackingDataList?.apply {
                    // Only the zsearch_events_log entry gets the swipe type. A null or empty
                    // payload is skipped; a payload without a metadata object throws in
                    // getJSONObject, and the exception is logged and the payload left unchanged.
                    this.firstOrNull {  it.tableName== "zsearch_events_log" }?.apply {
                        try {
                            commonPayload
                                .takeIf { !it.isNullOrEmpty() }
                                ?.let { JSONObject(it) }
                                ?.let {
                                    it
                                        .getJSONObject("metadata")
                                        .put("swipe", swipeType)

                                    commonPayload = it.toString()
                                }
                        } catch (e: Exception){
                            RequestHeaders.provider?.logException(e)
                        }
                    }
                }

                // The event is sent only when a provider exists, but the item is still marked
                // tracked below either way.
                RequestHeaders.provider?.let { provider ->
                    provider.prepareTracking()
                    TrackingDispatcher.trackEvent(dataItem, "impression", null, null, null)
                }
                dataItem.isTracked = true
            }
        }
    }

    /**
     * Wraps the stored page into the list size, for example page 7 with 3 items gives 1. An empty
     * or null list uses size 1, so the modulo never divides by zero, and a null page gives
     * DEFAULT_INDEX.
     */
    private fun getNormalisedCurrentIndex(): Int {
        val size = data?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return data?.currentSelectedPage?.let { it % size } ?: DEFAULT_INDEX
    }

    private fun getSwipeType(): String {
        // Reports the card's current auto-scroll setting, not what actually caused the page
        // change.
        return (data?.carouselData?.shouldAutoScroll == true).let { if(it) "auto" else "swipe" }
    }

    // Fades the top-left container out and back in while the pager scrolls between pages
    private fun updateTopLeftAlpha(position: Float) {
        // Between offsets 0.2 and 0.45 alpha is one minus the first mapped value, between 0.6 and
        // 0.85 it is the second mapped value, and near either end it is fully opaque. Offsets from
        // 0.45 to 0.6 match no branch, so alpha keeps its last value.
        val transformLeftSide = ValueRangeMapper.map(position, 0.2f, 0.45f, 0.2f, 1.0f)
        val transformRightSide = ValueRangeMapper.map(position, 0.6f, 0.85f, 0.0f, 0.85f)
        when (position) {
            in 0.2f..0.45f -> topLeftMediaContainer.alpha =
                1 - transformLeftSide
            in 0.6f..0.85f ->
                topLeftMediaContainer.alpha = transformRightSide
            in 0.0f..0.2f ->
                topLeftMediaContainer.alpha = 1.0f
            in 0.85f..1.0f ->
                topLeftMediaContainer.alpha = 1.0f
        }
    }

    /**
     * Kotlin's % keeps the sign of a negative position, and an empty or null list divides by 1.
     */
    fun normaliseIndex(position: Int) = position % (data?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1)

    override fun getLayoutId(): Int = R.layout.v2_res_carousel_layout_type_15

    /**
     * Inflates the media stub straight away, so media and viewPager exist before setData runs.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        imageView = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)

        val inflatedView = mediaContainerViewStub.inflate()
        (inflatedView as? FrameLayout)?.apply {
            mediaContainerView = this
            media = findViewById(R.id.media)
            AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.dimen_20), 0, mediaContainerView)
            media.setCustomScrollDuration(300)
            val leftSwipeButton  = mediaContainerView.findViewById<StaticIconView?>(R.id.left_swipe_button)
            val rightSwipeButton = mediaContainerView.findViewById<StaticIconView?>(R.id.right_swipe_button)
            leftSwipeButton?.visibility = View.GONE
            rightSwipeButton?.visibility = View.GONE
            // setData calls viewPager.setCurrentItem directly, so it depends on this assignment.
            media.viewPager?.run { viewPager = this }
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        AtomicViewUtils.setCornerBackground(cornerRadius, ContextCompat.getColor(context, R.color.sushi_white), this)
        AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.sushi_action_item_drawable_size), 0, imageView)

        // The merged ResCardType13ClickListener's case 1, run here.
        setOnClickListener { notifyRestaurantClick(false) }
        // The gallery's own gradient and dots are hidden because this card draws its own top-left
        // overlay.
        media.setGradientVisibility(View.GONE)
        media.setDotsIndicatorVisibility(View.GONE)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * Acts only when scrolling is enabled and the requested flag differs from the current one; the
     * timer is then killed and set up again so the gallery picks up the new flag. Attaching while
     * auto-scroll is already on does nothing.
     */
    fun updateAutoScroll(enabled: Boolean) {
        if(data?.enableScrolling == true && !(data?.carouselData?.let { it.shouldAutoScroll == enabled } == true)) {
            data?.carouselData?.shouldAutoScroll = enabled
            media.killTimer()
            media.setUpAutoScroll()
        }
    }

    fun updateTopTagContainer(position: Int?, isFinal: Boolean) {
        val targetPosition = position?:0
        if(Math.abs(targetPosition - (data?.currentSelectedPage?: DEFAULT_INDEX)) > 1){ return } // prevent updating top tag when viewpager moves to a non adjacent page
        data?.mediaCarousel?.let{
            // The target page is wrapped into the list, so pages beyond the list size reuse items
            // by modulo.
            val mediaItem = ListUtils2.safeGet(normaliseIndex(targetPosition), it)
            mediaItem?.apply{
                topLeftMediaContainer.visibility = View.VISIBLE
                // An item without a topRightContainer hides the tag but leaves the top-left
                // container visible.
                topRightContainer?.apply {
                    topTagContainer.visibility = View.VISIBLE
                    val titleBaseData = ZTextData.create(
                        type = 11,
                        textData = titleData,
                        color = R.color.sushi_grey_050,
                        maxLines = titleData?.maxLines?:1,
                        ellipsize = TextUtils.TruncateAt.END)
                    val rightTitleBaseData = ZTextData.create(
                        type = 11,
                        textData = rightTitleData,
                        color = R.color.sushi_grey_050,
                        maxLines = rightTitleData?.maxLines?:1)
                    val subtitleBaseData = ZTextData.create(
                        type = 1,
                        textData = subtitleData,
                        color = R.color.sushi_grey_050,
                        maxLines = subtitleData?.maxLines?:1)

                    val cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat()
                    // Background falls back from the item's bgColor to black 500 at 0.3 alpha,
                    // then to a colour resource; the border likewise falls back to white 500 at
                    // 0.8 alpha, then to grey 500.
                    setRoundedBackgroundWithStroke(
                        topTagContainer,
                        AtomicViewUtils.resolveColorWithAlpha(context, bgColor)
                            ?: (AtomicViewUtils.resolveColorWithAlpha(context, ColorData("black", "500", alpha = 0.3))?.toInt())
                            ?: ContextCompat.getColor(context, R.color.color_transluecent_icon_background),
                        floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                        AtomicViewUtils.resolveColorWithAlpha(context, borderColor)
                            ?: (AtomicViewUtils.resolveColorWithAlpha(context, ColorData("white", "500", alpha = 0.8))?.toInt())
                            ?: ContextCompat.getColor(context, R.color.sushi_grey_500),
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context))

                    topTagContainer.setPadding(AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context),
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context))
                    StaticTextViewUtils.setTextData(topLeftContainerTitle, titleBaseData)
                    StaticTextViewUtils.setTextData(topLeftContainerRightTitle, rightTitleBaseData)
                    StaticTextViewUtils.setTextData(topLeftContainerSubtitle, subtitleBaseData)

                }?: run{ topTagContainer.visibility = View.GONE }
            }
        }



        // With no media both overlay views are hidden, whatever the loop above did.
        if(data?.mediaCarousel.isNullOrEmpty()){
            topLeftMediaContainer.visibility = View.GONE
            topTagContainer.visibility = View.GONE
        }

        // Only onPageSelected passes true, forcing a relayout once a page is committed; preview
        // updates skip it.
        if(isFinal){
            topTagContainer.requestLayout()
        }


    }

    /**
     * Turns auto-scroll back on and re-adds the listener that onDetachFromWindow removed.
     */
    override fun onAttachToWindow() {
        updateAutoScroll(true)
        if (::media.isInitialized) {
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Turns auto-scroll off and removes the listener before any swipe logging, so page events stop
     * once the card leaves the window.
     */
    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()
        updateAutoScroll(false)
        if (::media.isInitialized) {
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
            // The swipe event is logged with the entity name only, and the counter is reset so it
            // is not logged twice.
            if(impressionTracked != 0){
                RequestHeaders.provider?.apply {
                    val entityId=this@ResCardCarouselType15.currentData?.identificationData?.id
                    val entityName="DINING"
                    val swipe = this@ResCardCarouselType15.getSwipeType()
                    logSwipeEvent(
                       entityName
                    )
                }
                impressionTracked=0
            }
        }
    }

    /**
     * Clears preload callbacks posted in onPageSelected so they do not run after the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * A null argument is still stored before returning, so later listener calls find null data and
     * their safe calls do nothing.
     */
    override fun setData(data: ZV2ResCardCarouselData15?) {
        this.data = data
        data ?: return
        setBaseData(data)
        impressionTracked=0
        this.data?.mediaCarousel.apply {
            if(!this.isNullOrEmpty()) {
                imageView.visibility = View.GONE
                mediaContainerViewStub.visibility = View.VISIBLE
                media?.visibility = View.VISIBLE
                media?.setInteraction(WeakReference(ResCardCarouselMediaInteraction(this@ResCardCarouselType15)))
                // Copies the card's stored page into the carousel data so the gallery opens on
                // that same page.
                this@ResCardCarouselType15.data?.carouselData?.currentSelectedPage = this@ResCardCarouselType15.data?.currentSelectedPage
                media?.setCurrentPageValue(getNormalisedCurrentIndex())
                media?.setOnPageChangeListener(pageChangeListener)
                media?.setData(this@ResCardCarouselType15.data?.carouselData)
            }
            else{
                topLeftMediaContainer.visibility = View.GONE
                mediaContainerViewStub.visibility = View.GONE
                this@ResCardCarouselType15.data?.imageData?.let { imageData ->
                    val responsiveFactor = this@ResCardCarouselType15.data?.visibleCards?.toFloat()?:1F
                    ImageLoadUtils.reportMissingDimensions(imageData, responsiveFactor, null)
                    AtomicViewUtils.bindImageOrHide(imageView, imageData, 2F)
                } // Header Image
            }
        }

        // Runs in both branches. With no media the index is DEFAULT_INDEX, because normalising
        // against an empty list uses size 1.
        viewPager.setCurrentItem(getNormalisedCurrentIndex(), true)
        updateTopTagContainer(this.data?.currentSelectedPage, false)


        // Inactive cards get a zero-saturation filter on the header image and 0.7 alpha on
        // everything except rating, title and subtitle. The else branch restores both so a reused
        // view does not stay grey.
        if(this.data?.isInActive == true){
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            imageView.colorFilter = filter
            AtomicViewUtils.setAlphaExcept(this, 0.7f, ratingSnippet, title, subtitle)
        }else{
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            val filter = ColorMatrixColorFilter(matrix)
            imageView.colorFilter = filter
            AtomicViewUtils.setAlphaExcept(this, 1f, ratingSnippet, title, subtitle)
        }

    }

    companion object {
        /**
         * Used as the page whenever the bound data has no current page.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Declares no members of its own; it only narrows the base interaction type.
     */
    interface CarouselInteraction: ResCardBaseView.ResCardInteraction

    /**
     * The card's own click passes false, so only the secondary action is reported. A true flag
     * also forwards the click action of the media item at the normalised current page.
     */
    fun notifyRestaurantClick(ignoreClickActionAndCallSecondary: Boolean) {
        val normalisedIndex = getNormalisedCurrentIndex()
        val mediaItem: MediaSnippetType1Data? = data?.mediaCarousel?.let { ListUtils2.safeGet(normalisedIndex, it) }
        interaction?.onRestaurantClick(data, if(ignoreClickActionAndCallSecondary) mediaItem?.clickAction else null, data?.secondaryClickAction)
    }

}
