/*
 * Renders a carousel snippet: a paged media pager with a title, subtitle, rating and top-left
 * image row, plus per-page overlays (a top-right tag, a top-right info container and a toggle
 * lottie) that follow the page being swiped to. setData stores the data, sizes and configures the
 * pager, then binds the static parts and the overlays for the current position. A page change
 * callback drives the overlays during drags. onPageScrolled fades them and rebinds them to the
 * page nearest the midpoint, while onPageSelected commits the position, preloads neighbouring
 * images and starts playback. Video, sound and attach events are forwarded to the pager's
 * RecyclerView children, matched by adapter position where one page is meant. Intercepted touches
 * are classified by swipe angle to decide whether the parent may intercept and whether auto-scroll
 * stops.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.organisms.snippets.helper.RecyclerViewPositions
import com.zomato.ui.lib.organisms.snippets.helper.ValueRangeMapper
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bindText
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.clipToRoundedCorners
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.getRoundedDrawable
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.loadZImageData
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.VideoSoundControl
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetHost
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetPlayer
import com.zomato.ui.lib.organisms.snippets.viewpager2.SwipeDirection
import com.zomato.ui.lib.organisms.snippets.viewpager2.ViewPagerUtils
import com.zomato.ui.lib.organisms.snippets.viewpager2.ViewPagerV2Interaction
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator
import com.zomato.ui.lib.utils.setSizedImageData
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.atan2

/**
 * Each page is expected to be a V2ImageTextSnippetType68Data. The optional listener gets page
 * selections and is also handed to the pager as its interaction in initViews, so it has to be
 * passed at construction.
 */
class ImageTextSnippetType67View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val listener: V2ImageTextSnippetType67Listener? = null
) : RvUtils(ctx, attributeSet, defStyle), DataBindable<V2ImageTextSnippetType67Data>,
    VideoSnippetPlayer, VideoSoundControl, VideoSnippetHost, ViewRenderer {

    private lateinit var title: StaticTextView
    private lateinit var subtitle1: StaticTextView
    private lateinit var dotsIndicator: ViewPager2OverflowIndicator
    /**
     * Set once a backward drag has crossed the midpoint, so later onPageScrolled frames take their
     * target from the scrolled position instead of nextPosition; onPageSelected clears it.
     */
    private var isReverseScrolling = false
    internal var viewPager: ZViewPagerV2? = null
    /**
     * Last bound data. The page callback and bindPosition mutate its currentPosition, nextPosition
     * and pagerScrollState, so scroll state lives on the data object, not the view.
     */
    internal var data: V2ImageTextSnippetType67Data? = null
    private lateinit var ratingSnippet: RatingSnippetItem

    private lateinit var topLeftImage: ZRoundedImageView
    private lateinit var outerRightActionContainer: View
    internal lateinit var topRightLottie: ZLottieAnimationView
    /**
     * Kept so bindPosition can remove the previous animator listener from topRightLottie before
     * adding a new one; without this every rebind would stack another listener.
     */
    private var toggleLottieListener: ToggleLottieListener? = null

    internal var zViewPagerData: ZViewPagerV2Data? = null

    private var items: List<UniversalRvData> = emptyList()

    /**
     * Action of the latest intercepted MotionEvent, read to tell a tap that ended with ACTION_UP
     * from a drag.
     */
    private var lastAction: Int = 0
    /**
     * Width-to-height ratio used when the first page gives none; for example a pagerWidth of 900
     * px gives a height of 900 / 1.671, which truncates to 538 px.
     */
    private val defaultAspectRatio = 1.671f
    /**
     * Twice the platform slop, so a tap tolerates more finger wobble and vertical movement must
     * exceed this before it counts as a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    private val imageCornerRadius = 2.5f

    /**
     * Reused as text padding in the top-right container, as the tag's corner radius and as the end
     * margin between extra top-left images.
     */
    private val horizontalPadding = getDimenPx(R.dimen.sushi_spacing_micro, context)
    private val spacing = getDimenPx(R.dimen.sushi_spacing_mini, context)
    private val strokeWidth = getDimenPx(R.dimen.dimen_point_five, context)
    private val colorWhite = ContextCompat.getColor(context, R.color.sushi_white)
    private val colorTheme = ThemeUtils.getThemeColor(R.attr.themeColor500, context)
    private val colorTransparent = ContextCompat.getColor(context, R.color.color_transparent)
    private val colorGrey050 = ContextCompat.getColor(context, R.color.sushi_grey_050)
    private val colorGrey300 = ContextCompat.getColor(context, R.color.sushi_grey_300)
    /**
     * Screen width minus four spacings, two horizontal paddings and two size_28 gaps; the pager
     * height is derived from this value, not from the measured width.
     */
    private val pagerWidth = getScreenWidth(context) -
            (spacing * 4) - (horizontalPadding * 2) -
            (getDimenPx(R.dimen.size_28, context) * 2)
    /**
     * Read from the first page's media in setViewPager and reset to null on every bind, so a page
     * without a ratio falls back to defaultAspectRatio.
     */
    private var aspectRatio: Float? = null
    private lateinit var topLeftImage1: ZRoundedImageView
    private lateinit var topLeftImage2: ZRoundedImageView
    private lateinit var topLeftImageContainer: LinearLayout

    private lateinit var topRightTag: ZTag
    /**
     * Last ACTION_DOWN point, while upCoordinates holds the last UP, MOVE or CANCEL point; their
     * difference gives the swipe angle and distance in onInterceptTouch.
     */
    private var downCoordinates: Pair<Float, Float> = Pair(0F, 0F)
    private var upCoordinates: Pair<Float, Float> = Pair(0F, 0F)

    private lateinit var topTagContainer: LinearLayout
    private lateinit var topRightContainerTitle : StaticTextView
    private lateinit var topRightContainerSubtitle: StaticTextView
    private lateinit var rightContainer: FrameLayout
    private lateinit var rightActionContainer: FrameLayout

    /**
     * Every decision here reads or writes fields on data, so while data is null the callback only
     * adjusts alpha and binds nothing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Stored so onPageScrolled can skip rebinding while the pager settles, and restore
            // full alpha once it is settling or idle.
            data?.pagerScrollState = state
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // While settling the pager animates by itself; the overlay choice is then left to the
            // restore block below and to onPageSelected.
            if (data?.pagerScrollState != ViewPager2.SCROLL_STATE_SETTLING) {
                applyFadeAlpha(positionOffset)
                // position equals currentPosition while dragging toward the following page; during
                // a backward drag position is the lower, incoming page.
                if (position == (data?.currentPosition ?: 0)) {
                    // Past halfway the overlays switch to the upcoming page. Example: current 2
                    // with offset 0.6 binds page 3, and dropping back to 0.4 binds page 2 again.
                    if (positionOffset > 0.5) {
                        // Comparing with nextPosition makes each crossing bind once instead of on
                        // every scroll frame.
                        if (data?.let { position + 1 == it.nextPosition } != true) {
                            data?.nextPosition = position + 1
                            bindPosition(data?.nextPosition, false)
                            setTopRightTag(data?.nextPosition)
                        }
                    } else {
                        if (data?.let { position == it.nextPosition } != true) {
                            data?.nextPosition = position
                            bindPosition(data?.nextPosition, false)
                            setTopRightTag(data?.nextPosition)
                        }
                    }
                } else {
                    // Backward drag from current 3: position is 2 and the offset falls from 1.
                    // Before the midpoint dPosition is nextPosition 3. Below 0.5, page 2 is bound,
                    // and isReverseScrolling makes later frames use position.
                    val dPosition = if (!isReverseScrolling) {
                        data?.nextPosition ?: 0
                    } else position
                    if (positionOffset < 0.5) {
                        if (data?.let { dPosition - 1 == it.nextPosition } != true) {
                            data?.nextPosition = dPosition - 1
                            bindPosition(data?.nextPosition, false)
                            setTopRightTag(data?.nextPosition)
                            isReverseScrolling = true
                        }
                    } else {
                        // Back above the midpoint, dPosition is bound if it differs from
                        // nextPosition; otherwise the current page's overlays are rebound.
                        if (data?.let { dPosition == it.nextPosition } != true) {
                            data?.nextPosition = dPosition
                            bindPosition(data?.nextPosition, false)
                            setTopRightTag(data?.nextPosition)
                        } else {
                            bindPosition(data?.currentPosition, false)
                            setTopRightTag(data?.currentPosition)
                        }
                    }
                }
            }
            // Runs on every scroll frame whatever the branch above did, so a settling or idle
            // pager always shows the current page's overlays fully opaque.
            val disableAnimation = listOf(ViewPager2.SCROLL_STATE_SETTLING, ViewPager2.SCROLL_STATE_IDLE).contains(data?.pagerScrollState)
            if (disableAnimation) {
                outerRightActionContainer.alpha = 1F
                topRightTag.alpha = 1F
                bindPosition(data?.currentPosition, false)
                setTopRightTag(data?.currentPosition)
            }
        }

        // Commits the selection and sets nextPosition equal to currentPosition, so the next drag's
        // midpoint checks start from the selected page.
        override fun onPageSelected(position: Int) {
            data?.currentPosition = position
            listener?.onV2ImageTextSnippetType67PageSelected(position, data)
            data?.currentPosition = position
            data?.nextPosition = position
            isReverseScrolling = false
            // Preload the images of the neighbouring pages
            listOf(position - 1, position + 1).forEach { index ->
                val i = viewPager?.getActualPosition(index) ?: index
                // Neighbours are mapped through getActualPosition, or used raw without a pager.
                // The casts skip non-68 items and every media type except ImageData, so video
                // pages are not preloaded.
                val m = (data?.items?.let { ListUtils2.getSafe(i, it) } as? V2ImageTextSnippetType68Data)?.mediaContent?.mediaData
                (m as? ImageData)?.run { ZImageLoader.preloadImage(url, 7, ImageView.ScaleType.FIT_CENTER, null) }
            }
            // An offset of 0 falls in the full-alpha band, so both overlays return to opaque.
            applyFadeAlpha(0F)
            bindPosition(position, true)
            setTopRightTag(position)
            // Plays the video child at the pager's current item and pauses every other child.
            setPlaybackAt(viewPager?.viewPager2?.currentItem, true)
        }
    }
    /**
     * The callback is also held strongly by the field above, so get() returns it for as long as
     * the view exists.
     */
    private val pageChangeCallbackRef = WeakReference(pageChangeCallback)

    override fun getLayoutId(): Int = R.layout.layout_image_text_v2_type67

    /**
     * Resolves the views, applies fixed styling and configures the pager once; setData relies on
     * every lateinit field assigned here.
     */
    override fun initViews(view: View) {
        outerRightActionContainer = findViewById(R.id.outer_right_action_container)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        subtitle1 = findViewById(R.id.subtitle1)
        title = findViewById(R.id.title)
        val lottieAnimationView: ZLottieAnimationView = outerRightActionContainer.findViewById(R.id.lottieAnimationView)

        topLeftImage = findViewById(R.id.top_left_image)
        // onInterceptTouch posts isPressed on a tap, which triggers this state list animator.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        viewPager = findViewById(R.id.viewPager)
        dotsIndicator = findViewById(R.id.dotsRightIndicator)
        topRightTag = findViewById(R.id.top_right_tag)
        topLeftImage1 = findViewById(R.id.topImage1)
        topLeftImage2 = findViewById(R.id.topImage2)
        topLeftImageContainer = findViewById(R.id.topLeftImageContainer)
        rightActionContainer = outerRightActionContainer.findViewById(R.id.rightActionContainer)
        val rightAction: ZButton = outerRightActionContainer.findViewById(R.id.rightAction)
        rightContainer = outerRightActionContainer.findViewById(R.id.rightContainer)
        topTagContainer = outerRightActionContainer.findViewById(R.id.top_tag_container)
        topRightContainerTitle = outerRightActionContainer.findViewById(R.id.top_tag_container_title)
        topRightContainerSubtitle = outerRightActionContainer.findViewById(R.id.top_tag_container_subtitle)
        rightActionContainer.setBackgroundWithStroke(colorWhite, colorWhite,
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small))
        topRightLottie = findViewById(R.id.top_right_lottie)
        topRightContainerTitle.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        topRightContainerSubtitle.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        rightContainer.setMarginsRes(bottom = R.dimen.dimen_14)
        // Both right-side containers start hidden; bindPosition shows topTagContainer only for
        // pages that have a topRightContainer.
        topTagContainer.visibility = View.GONE
        rightContainer.visibility = View.GONE
        outerRightActionContainer.visibility = View.VISIBLE
        viewPager?.setZViewPagerV2Interaction(listener)
        // Default 16 dp clipping; setViewPager clips again only when the data asks for another
        // radius.
        clipToRoundedCorners(dpToPx(16), 0, viewPager)
        viewPager?.run {
            viewPager2?.let {
                // Turns off nested scrolling on the inner RecyclerView found among viewPager2's
                // children.
                ReviewsFeedUtils.children(it).find { it1 -> it1 is RecyclerView }?.let {
                    (it as RecyclerView).isNestedScrollingEnabled = false
                }
            }
            // Keeps one page on each side created, and the playback and attach methods iterate
            // over these as RecyclerView children.
            setOffScreenPageLimit(1)
            setNestedScrolling(true)
            pageScrollListener = null
            setOnInterceptTouchEvent(object : ZViewPagerV2.InterceptTouchListener {
                override fun onInterceptTouch(event: MotionEvent?) {
                    event ?: return
                    // Coordinates are updated first so the angle and distance below include this
                    // event.
                    setCoordinates(event)
                    val (x0, y0) = downCoordinates
                    val (x1, y1) = upCoordinates
                    // normalizedDegrees ends as the usual math angle in [0, 360) with y flipped so
                    // that up is 90. Example: the finger moves up 100 px with x unchanged,
                    // atan2(100, 0) is π/2, adding π gives 3π/2, and 270 + 180 = 450, mod 360
                    // gives 90, which is UP.
                    val angle = atan2((y0 - y1).toDouble(), (x1 - x0).toDouble()) + PI
                    val normalizedDegrees = (angle * 180 / PI + 180) % 360
                    val direction = when {
                        SwipeDirection.isInRange(normalizedDegrees, 45F, 135F) -> SwipeDirection.UP
                        SwipeDirection.isInRange(normalizedDegrees, 0F, 45F) || SwipeDirection.isInRange(normalizedDegrees, 315F, 360F) -> SwipeDirection.RIGHT
                        SwipeDirection.isInRange(normalizedDegrees, 225F, 315F) -> SwipeDirection.DOWN
                        else -> SwipeDirection.LEFT
                    }
                    // True when the direction is UP or DOWN; with more than one item the parent is
                    // then asked not to intercept the gesture.
                    val hasHorizontalSwipe = !listOf(SwipeDirection.LEFT, SwipeDirection.RIGHT).contains(direction)
                    parent.requestDisallowInterceptTouchEvent(hasHorizontalSwipe && (this@ImageTextSnippetType67View.data?.items?.size ?: 0) > 1)

                    val deltaMove = maxOf((downCoordinates.first - upCoordinates.first).absoluteValue, (downCoordinates.second - upCoordinates.second).absoluteValue)
                    // A tap means movement within touchSlop on both axes and a gesture that ended
                    // with ACTION_UP.
                    val isTouch = deltaMove <= touchSlop && lastAction == MotionEvent.ACTION_UP
                    if (isTouch) {
                        // Posted so the pressed state is applied after the current touch dispatch
                        // finishes.
                        this@ImageTextSnippetType67View.post { this@ImageTextSnippetType67View.isPressed = true }
                    }
                    // Measures vertical movement only, since the first argument of maxOf is always
                    // 0.
                    val isSwipeDown = maxOf((0F).absoluteValue, (downCoordinates.second - upCoordinates.second).absoluteValue) > touchSlop

                    // Stop auto scrolling once the user interacts with the pager
                    zViewPagerData?.takeIf { (hasHorizontalSwipe && isSwipeDown) || isTouch }?.run {
                        viewPager?.let {
                            // Clearing enableAutoScroll on zViewPagerData also keeps setViewPager
                            // from restarting auto-scroll on a later setData with the same data
                            // object.
                            enableAutoScroll = false
                            it.stopAutoScroll()
                        }
                    }
                }
            })
        }
    }

    /**
     * DOWN fixes the start point, and UP, MOVE and CANCEL all move the end point, so during a drag
     * the angle runs from the start to the latest point. Any other action only updates lastAction.
     */
    private fun setCoordinates(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downCoordinates = Pair(event.x, event.y)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL -> upCoordinates = Pair(event.x, event.y)
        }
        lastAction = event.action
    }

    /**
     * Shown only for two or more items. Listeners are detached before attaching so a rebind leaves
     * the indicator listening to a single pager.
     */
    private fun setDotsIndicator(data: V2ImageTextSnippetType67Data) {
        data.items?.takeIf { it.size > 1 }?.let {
            dotsIndicator.visibility = View.VISIBLE
            viewPager?.let { pager ->
                pager.pagerView?.let { innerPager ->
                    dotsIndicator.detachListeners()
                    dotsIndicator.attachViewPager(innerPager)
                    pager.bindIndicatorData(zViewPagerData)
                }
                Unit
            }
        } ?: run {
            // A null list or one with fewer than two items hides the indicator.
            if (viewPager != null) dotsIndicator.detachListeners()
            dotsIndicator.visibility = View.GONE
        }
    }

    /**
     * Hidden when the data has no ratingSnippetItemData.
     */
    private fun setRating(data: V2ImageTextSnippetType67Data) {
        (data.ratingSnippetItemData?.run {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingData(RATING_DIMEN_TYPES.DEFAULT, this)
            Unit
        }) ?: run { ratingSnippet.visibility = View.GONE }
    }

    private fun setTitleSubtitle(data: V2ImageTextSnippetType67Data) {
        title.bindText(data.zTitleTextData)
        subtitle1.bindText(data.zSubtitleTextData)
    }

    private fun setTopLeftImage(data: ImageData?) {
        topLeftImage.loadZImageData(ZImageData.fromImageData(data), null)
    }

    /**
     * Up to two images use the two fixed views. More than two clear the container and add one
     * rounded view per image, each with an end margin of horizontalPadding. A null or empty list
     * hides the container and both fixed views.
     */
    private fun setTopLeftImagesContainer(data: V2ImageTextSnippetType67Data) {
        (data.topLeftImages?.takeIf { it.isNotEmpty() }?.run {
            topLeftImageContainer.visibility = View.VISIBLE
            if (size <= 2) {
                topLeftImage1.setSizedImageData(ListUtils2.getSafe(0, this), imageCornerRadius, R.dimen.dimen_18)
                topLeftImage2.setSizedImageData(ListUtils2.getSafe(0, this), imageCornerRadius, R.dimen.dimen_18)
                topLeftImage1.loadImageData(ListUtils2.getSafe(0, this), null)
                topLeftImage2.loadImageData(ListUtils2.getSafe(1, this), null)
            } else {
                topLeftImage1.visibility = View.GONE
                topLeftImage2.visibility = View.GONE
                topLeftImageContainer.removeAllViews()
                data.topLeftImages?.forEach { imageData ->
                    ZRoundedImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        loadImageData(imageData, null)
                        setSizedImageData(imageData, imageCornerRadius, R.dimen.dimen_18)
                        topLeftImageContainer.addView(this)
                        setMargins(end = horizontalPadding)
                    }
                }
            }
            Unit
        }) ?: run {
            topLeftImage1.visibility = View.GONE
            topLeftImage2.visibility = View.GONE
            topLeftImageContainer.visibility = View.GONE
        }
    }

    /**
     * Binds the overlay tag for a pager position. It is ignored when the position is more than one
     * page from currentPosition or maps to a negative index, so a stale scroll frame cannot show a
     * distant page's tag.
     */
    private fun setTopRightTag(currentPosition: Int?) {
        val cPos = viewPager?.getActualPosition(currentPosition ?: 0) ?: 0
        val cPos1 = currentPosition ?: 0
        if ((Math.abs(cPos1 - (data?.currentPosition ?: 0)) > 1) || cPos < 0) return
        (data?.items?.let { ListUtils2.getSafe(cPos, it) } as? V2ImageTextSnippetType68Data)?.tag?.run {
            topRightTag.visibility = View.VISIBLE
            topRightTag.setTagData(this)
            val radius = horizontalPadding.toFloat()
            topRightTag.setRoundedBackground(
                getColorFromColorData(context, tagColorData) ?: colorTheme,
                floatArrayOf(radius, radius, 0F, 0F, 0F, 0F, radius, radius),
                colorTransparent, 0
            )
            Unit
        } ?: run { topRightTag.visibility = View.GONE }
    }

    /**
     * Sets the pager size, data, orientation, indicator and auto-scroll, then re-registers the
     * page callback; unregistering first keeps a single registration across repeated setData
     * calls.
     */
    private fun setViewPager(data: V2ImageTextSnippetType67Data) {
        viewPager?.let { pager ->
            aspectRatio = null
            (data.item?.snippetData as? SnippetItemListResponse<*>)?.let { snippetData ->
                aspectRatio = when (val mediaData = (snippetData.itemList?.let { ListUtils2.getSafe(0, it) } as? V2ImageTextSnippetType68Data)?.mediaContent?.mediaData) {
                    is ImageData -> mediaData.aspectRatio
                    is NetworkVideoData -> mediaData.aspectRatio
                    else -> null
                }
            }
            // Example: a pagerWidth of 1000 px with a ratio of 2.0 gives a pager height of 500 px.
            pager.setPagerHeight((pagerWidth / (aspectRatio ?: defaultAspectRatio)).toInt())
            pager.setData(zViewPagerData)
            pager.setViewPagerOrientation(1)
            setDotsIndicator(data)
            zViewPagerData?.run {
                // Follows enableAutoScroll, which onInterceptTouch clears after the user
                // interacts.
                if (enableAutoScroll) {
                    pager.startAutoScroll(autoScrollDuration?.toLong())
                } else pager.stopAutoScroll()
            }
            pageChangeCallbackRef.get()?.let { pager.pagerView?.unregisterOnPageChangeCallback(it) }
            pageChangeCallbackRef.get()?.let { pager.pagerView?.registerOnPageChangeCallback(it) }
        }

        data.cornerRadius?.let { cornerRadius ->
            if (cornerRadius != 16) clipToRoundedCorners(dpToPx(cornerRadius), 0, viewPager)
        }
    }

    /**
     * Null data or a null item list leaves the previous binding in place. this.data is assigned
     * before the helpers run because they read the field, not the argument.
     */
    override fun setData(data: V2ImageTextSnippetType67Data?) {
        data ?: return
        if (data.items == null) return
        this.data = data
        this.items = data.items ?: emptyList()
        this.zViewPagerData = data.zViewPagerData
        data.zViewPagerData?.defaultBackgroundColorData?.let { colorData ->
            setBackgroundColor(getColorFromColorData(context, colorData)
                ?: context.resources.getColor(R.color.color_transparent))
        } ?: run { background = null }
        // Reset so the first intercepted event after a rebind does not reuse the previous
        // gesture's points.
        upCoordinates = Pair(0F, 0F)
        downCoordinates = upCoordinates
        // The pager is configured before the overlays because bindPosition and setTopRightTag use
        // its position mapping.
        setViewPager(data)
        setTitleSubtitle(data)
        setRating(data)
        bindPosition(data.currentPosition, false)
        setTopLeftImagesContainer(data)
        setTopRightTag(data.currentPosition)
        setTopLeftImage(data.topLeftImage)
    }

    /**
     * Binds the top-right info container and the toggle lottie for a pager position. Negative
     * positions and positions more than one page from currentPosition are ignored;
     * fromOnPageSelected only adds a relayout request.
     */
    fun bindPosition(position: Int?, fromOnPageSelected: Boolean) {
        var pagerPosition = position ?: 0
        if (pagerPosition < 0) return
        if ((Math.abs(pagerPosition - (data?.currentPosition ?: 0)) > 1)) return
        (data?.items?.let { ListUtils2.getSafe(viewPager?.getActualPosition(pagerPosition) ?: pagerPosition, it) } as? V2ImageTextSnippetType68Data)?.let { itemData ->
            itemData.topRightContainer?.run {
                topTagContainer.visibility = View.VISIBLE
                val titleTextData = ZTextData.create(32, titleData, textColorRes = R.color.sushi_grey_900,
                    maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
                val subtitleTextData = ZTextData.create(21, subtitleData, textColorRes = R.color.sushi_grey_900)
                val radius = spacing.toFloat()
                topTagContainer.setRoundedBackground(
                    getColorFromColorData(context, bgColor) ?: colorGrey050,
                    floatArrayOf(radius, radius, 0F, 0F, 0F, 0F, radius, radius),
                    colorGrey300, strokeWidth
                )
                topRightContainerTitle.bindText(titleTextData)
                topRightContainerSubtitle.bindText(subtitleTextData)
                Unit
            } ?: run { topTagContainer.visibility = View.GONE }
        }

        if (data?.items.isNullOrEmpty()) pagerPosition = 0
        if (Math.abs(pagerPosition - (data?.currentPosition ?: 0)) <= 1) {
            // If nextPosition has drifted more than one page from currentPosition, currentPosition
            // is reset to the pager's initial position.
            if (Math.abs((data?.nextPosition ?: 0) - (data?.currentPosition ?: 0)) > 1) {
                data?.currentPosition = viewPager?.getInitialPosition(zViewPagerData) ?: 0
            }
            val actualPosition = viewPager?.getActualPosition(pagerPosition) ?: 0
            // The toggle data is read from zViewPagerData's items, not from data.items.
            val itemData = zViewPagerData?.items?.let { ListUtils2.getSafe(actualPosition, it) } as? V2ImageTextSnippetType68Data
            // The toggle button is only shown for the first page
            itemData?.rightToggleButton?.takeIf { actualPosition == 0 }?.let { toggleButton ->
                ToggleButtonHelper.setupToggleLottie(topRightLottie, itemData)
                // The click listener is rebound on each call, and topTagContainer is hidden so the
                // toggle replaces it on that page; any other page hides the lottie.
                topRightLottie.setOnClickListener(ToggleButtonClickListener(toggleButton, this))
                toggleLottieListener?.let { topRightLottie.removeAnimatorListener(it) }
                toggleLottieListener = ToggleLottieListener(itemData).also { topRightLottie.addAnimatorListener(it) }
                topTagContainer.visibility = View.GONE
            } ?: run { topRightLottie.visibility = View.GONE }
        }

        if (fromOnPageSelected) {
            topTagContainer.requestLayout()
        }
    }

    /**
     * Plays only the child whose adapter position equals index. Every other child is paused, and
     * all children are paused when index is null or beginPlayback is false.
     */
    fun setPlaybackAt(index: Int?, beginPlayback: Boolean) {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    val position = RecyclerViewPositions.adapterPositionOf(view)
                    (view as? VideoSnippetPlayer)?.let {
                        if (index == null || position != index || !beginPlayback) it.pause() else it.play()
                    }
                }
            }
        }
    }

    /**
     * Forwards the attach event to every page view that is a ViewRenderer.
     */
    override fun onAttachToWindow() {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    (view as? ViewRenderer)?.onAttachToWindow()
                }
            }
        }
    }

    /**
     * Forwards the detach event to every page view that is a ViewRenderer.
     */
    override fun onDetachFromWindow() {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    (view as? ViewRenderer)?.onDetachFromWindow()
                }
            }
        }
    }

    /**
     * Loading placeholder: full width, size_100 tall, with a rounded grey background and the
     * ghost_view id.
     */
    override fun getShimmerView(): View {
        val view = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.size_100))
            id = R.id.ghost_view
        }
        val color = ContextCompat.getColor(view.context, R.color.sushi_grey_100)
        view.background = getRoundedDrawable(view.context.resources.getDimension(R.dimen.sushi_spacing_extra), color, view)
        return view
    }

    /**
     * Returns the info of the child at the current item, or null when none matches or that child
     * is not a VideoSnippetHost; the return inside forEach exits the whole method.
     */
    override fun getPlaybackInfo(): PlaybackInfo? {
        val index: Int? = viewPager?.viewPager2?.currentItem
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    if (index != null && RecyclerViewPositions.adapterPositionOf(view) == index) {
                        return (view as? VideoSnippetHost)?.getPlaybackInfo()
                    }
                }
            }
        }
        return null
    }

    /**
     * Applies the info only to the child at the current item and stops at the first match.
     */
    override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
        val index: Int? = viewPager?.viewPager2?.currentItem
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    if (index != null && RecyclerViewPositions.adapterPositionOf(view) == index) {
                        (view as? VideoSnippetHost)?.setPlaybackInfo(playbackInfo)
                        return
                    }
                }
            }
        }
    }

    /**
     * Releases playback on every child, not just the current page.
     */
    override fun releasePlayback() {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    (view as? VideoSnippetHost)?.releasePlayback()
                }
            }
        }
    }

    /**
     * Plays the current page's video and pauses the rest.
     */
    override fun play() {
        val index: Int? = viewPager?.viewPager2?.currentItem
        setPlaybackAt(index, true)
    }

    /**
     * Pauses every child, since beginPlayback is false.
     */
    override fun pause() {
        val index: Int? = viewPager?.viewPager2?.currentItem
        setPlaybackAt(index, false)
    }

    /**
     * Applies the mute state to every child that supports sound control.
     */
    override fun setSoundState(isMuted: Boolean) {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    (view as? VideoSoundControl)?.setSoundState(isMuted)
                }
            }
        }
    }

    /**
     * Passes the reset listener to every child that is a VideoSnippetHost.
     */
    override fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit) {
        viewPager?.viewPager2?.run {
            ViewPagerUtils.getRecyclerView(this)?.run {
                ReviewsFeedUtils.children(this).forEach { view ->
                    (view as? VideoSnippetHost)?.setResetPlaybackInfoListener(resetPlaybackInfo)
                }
            }
        }
    }

    /**
     * Adds the page-selected callback to the interactions the pager already reports.
     */
    interface V2ImageTextSnippetType67Listener : SnippetInteraction2, ViewPagerV2Interaction {
        fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?)
    }

    /**
     * Fades both right overlays by bands of the drag offset. From 0 to 0.2 and from 0.85 to 1 they
     * are fully opaque; from 0.2 to 0.45 alpha is 1 minus the mapped initial value, and from 0.6
     * to 0.85 it is the mapped final value. Between 0.45 and 0.6 no branch matches, so alpha keeps
     * its last value. At a shared bound such as 0.2, the earlier branch wins.
     */
    private fun applyFadeAlpha(positionOffset: Float, initStart: Float = 0.2F, initEnd: Float = 0.45F, finalStart: Float = 0.6F, finalEnd: Float = .85F) {
        val initAlpha = ValueRangeMapper.map(positionOffset, initStart, initEnd, 0.2f, 1f)
        val finalAlpha = ValueRangeMapper.map(positionOffset, finalStart, finalEnd, 0f, .85f)
        when {
            (positionOffset in initStart..initEnd) -> {
                outerRightActionContainer.alpha = 1 - initAlpha
                topRightTag.alpha = 1 - initAlpha
            }
            (positionOffset in finalStart..finalEnd) -> {
                outerRightActionContainer.alpha = finalAlpha
                topRightTag.alpha = finalAlpha
            }
            (positionOffset in 0f..initStart) -> {
                outerRightActionContainer.alpha = 1f
                topRightTag.alpha = 1f
            }
            (positionOffset in finalEnd..1f) -> {
                outerRightActionContainer.alpha = 1f
                topRightTag.alpha = 1f
            }
        }
    }
}
