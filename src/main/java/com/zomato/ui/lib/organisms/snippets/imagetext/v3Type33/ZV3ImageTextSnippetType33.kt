/*
 * Binds a ZV3ImageTextSnippetDataType33 into a card that has an optional top section with a
 * countdown, a single image or an auto-advancing image carousel, a stack of texts and icons, a
 * button and a stepper. setData binds every view and decides which variant of each part is shown.
 * While attached, the view listens to a shared GlobalTimer, and each tick flows through onTick
 * into updateTimerText, which writes zero-padded hour, minute and second strings back into
 * currentData, so a later rebind shows the same values. When the timer expires or is no longer
 * active, finishTimer marks the data finished and switches to the second button. Card, button and
 * top-right icon clicks go through companion functions to the interaction callback, and the
 * carousel advances only while the scroll listener reports the card completely visible.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.android.zcommons.utils.ZcommonsUtils.Companion.getMinutesPart
import com.zomato.android.zcommons.utils.ZcommonsUtils.Companion.getSecondsPart
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setSeparatorConfig
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setTextDataWithConfig
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.stepper.StepperHelper
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.ImageLoadUtils

/**
 * A lifecycleObserver, when one is passed, has this view registered at construction so onDestroy
 * can release the timer listener, and interaction receives every click and view-tracking callback.
 */
class ZV3ImageTextSnippetType33 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV3ImageTextSnippetType33Interaction? = null,
    val lifecycleObserver : ZLifecycleObserver? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType33>,
    LifecycleHandler, GlobalTimer.TimerListener, CompletelyVisibleScrollListenerView {

    /**
     * Used as the image frame's padding and its border width whenever the image data gives no
     * border width of its own.
     */
    private val defaultImageBorderWidth = resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    /**
     * Fallback card corner radius in pixels, used when the data has no cornerRadius.
     */
    private val snippetContainerCornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.size24, context)
    private val imageContainerCornerRadius : Float = resources.getDimension(R.dimen.dimen_16)
    /**
     * Written into both timer separator views at bind time and again on every tick.
     */
    private var timerDelimiter : String = ":"

    /**
     * Besides being read for binding, this object is mutated by the timer code (hourLeft, minLeft,
     * secLeft, isTimerFinished) and by view tracking (isTracked), so it carries state across
     * rebinds of the same data.
     */
    internal var currentData : ZV3ImageTextSnippetDataType33? = null
    /**
     * Holds the timer this view is currently listening to, so the same instance can be removed on
     * detach, on destroy, on rebind and on finish.
     */
    private var timerObjectSnippet: GlobalTimer? = null

    /**
     * This block must stay above the findViewById properties below, because Kotlin runs property
     * initializers and init blocks in declaration order; the lookups only succeed once the layout
     * has been inflated.
     */
    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_33, this)
    }

    /**
     * Created after inflation, so the helper receives a view that already holds its children.
     */
    val stepperHelper: StepperHelper = StepperHelper(this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    }

    /**
     * Each lookup runs once at construction, against the inflated layout.
     */
    private var rootContainer: ConstraintLayout? = findViewById(R.id.root_container)
    private var topTitle: ZTextView? = findViewById(R.id.top_title)

    private var topSubtitle: ZTextView? = findViewById(R.id.top_subtitle)

    private var topLeftIcon: ZIconFontTextView? = findViewById(R.id.top_left_icon)

    private var imageContainer: FrameLayout? = findViewById(R.id.imageContainer)

    private var image: ZRoundedImageView? = findViewById(R.id.image)

    private var imageTag: ZTag? = findViewById(R.id.imageTag)

    private var imagebottomTag: ZTag? = findViewById(R.id.bottomTag)

    /**
     * Declared non-null, unlike most views here, so a layout without this id would fail when the
     * view is constructed.
     */
    private val image1: ZRoundedImageView = findViewById(R.id.image1)

    private val rightImage: ZRoundedImageView = findViewById(R.id.right_image)

    private var title: ZTextView? = findViewById(R.id.title)

    private var subtitle: ZTextView? = findViewById(R.id.subtitle)

    private var subtitle1Icon: ZIconFontTextView? = findViewById(R.id.subtitle1_icon)

    private var topRightIcon: ZIconFontTextView? = findViewById(R.id.top_right_icon)

    private var subtitle1: ZTextView? = findViewById(R.id.subtitle1)

    private var subtitle2: ZTextView? = findViewById(R.id.subtitle2)

    private var subtitle6: ZTextView? = findViewById(R.id.subtitle6)

    private var subtitle3: ZTextView? = findViewById(R.id.subtitle3)

    private var subtitle4: ZTextView? = findViewById(R.id.subtitle4)

    private var subtitle5: ZTextView? = findViewById(R.id.subtitle5)

    /**
     * Public, together with viewPagerAdapter, so that code outside this class can reach the
     * carousel.
     */
    var viewPager: EnhancedViewPager? = findViewById(R.id.viewPager)
    private var viewPagerIndicator: OverflowPagerIndicatorV2? = findViewById(R.id.viewPagerIndicator)

    private var rightTitle3: ZTextView? = findViewById(R.id.right_title_3)

    private var button: ZButton? = findViewById(R.id.button)

    private var timerContainer: ConstraintLayout? = findViewById(R.id.timerContainer)
    private var timerTitle: ZTextView? = findViewById(R.id.timerTitle)
    private var timerHour: ZTextView? = findViewById(R.id.timerHour)
    private var timerMin: ZTextView? = findViewById(R.id.timerMin)
    private var timerSec: ZTextView? = findViewById(R.id.timerSec)
    private var timerSeparator1: ZTextView? = findViewById(R.id.timerSeparator1)
    private var timerSeparator2: ZTextView? = findViewById(R.id.timerSeparator2)

    private var sampleTitle : ZTextView? = findViewById(R.id.sample_title)

    private var bottomSeparator : ZSeparator? = findViewById(R.id.item_container_divider)
    /**
     * Bound to the main looper so the auto-scroll runnable changes the pager on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    var viewPagerAdapter : ZImageCarouselAdapter? = null
    /**
     * Duration in milliseconds that the pager uses to animate a page change, applied once from the
     * last init block.
     */
    private val scrollDuration = 300
    private fun setCustomScrollDuration(duration: Int = scrollDuration) {
        viewPager?.setCustomScrollDuration(duration)
    }

    // Advances the carousel by one page, wrapping to the first page after the last one
    private val runnable = object : Runnable {
        // Each run re-posts itself after 2000 ms for as long as hasScrollableItems holds, so one
        // post starts an endless loop until stopAutoScroll removes it.
        override fun run() {
            if (hasScrollableItems()) {
                // With three pages and the pager on index 2, the candidate 3 is not below the
                // count of 3, so takeIf yields null and the pager wraps to 0.
                val nextItem = ((viewPager?.currentItem ?: 0) + 1).takeIf { it < (viewPagerAdapter?.itemCount ?: 0) } ?: 0
                viewPager?.setCurrentItem(nextItem, true)
                handler.postDelayed(this, 2000)
            }
        }
    }

    /**
     * Returns false when the pager or adapter is absent or the adapter has no items;
     * onScrollVisibilityListener and the runnable both depend on it.
     */
    fun hasScrollableItems(): Boolean {
        val currentItem = viewPager?.currentItem
        val itemCount = viewPagerAdapter?.itemCount
        return currentItem != null && itemCount != null && itemCount > 0 && currentItem in 0..itemCount
    }

    /**
     * Reached either from GlobalTimer's onFinish or from registerTimer when the timer is already
     * finished or no longer active, and it can safely run more than once.
     */
    fun finishTimer() {
        // Persisting the flag in the data lets a later setData pick the finished branch (button2)
        // without waiting for the timer again.
        currentData?.isTimerFinished = true
        timerObjectSnippet?.removeListener(this)
        // The card stops responding to clicks once the timer ends; setData turns clicking back on
        // at the next bind.
        isClickable = false
        button?.setButtonData(currentData?.button2, R.dimen.dimen_0)
        if(currentData?.shouldHideRightTitle3 == true) {
            rightTitle3?.visibility = GONE
        }
        // Passing zero makes every field read "00".
        updateTimerText(0)
    }

    /**
     * The flag hasBackground decides whether the view gets the rounded digit background; separators
     * pass false so only the digit boxes are boxed.
     */
    fun setTimerTextView(view: ZTextView?, text: String, hasBackground: Boolean? = false) {
        // Only views flagged with hasBackground get the rounded box, whose colour is the timer's
        // textContainer bgColor, falling back to sushi_grey_500.
        if (view != null) {
            (if (hasBackground == true) view else null)?.let {
                val bg = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.topContainer?.timer?.textContainer?.bgColor)
                    ?: context.resources.getColor(R.color.sushi_grey_500)
                AtomicViewUtils.setCornerBackground(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    bg,
                    it
                )
            }
        }
        if (view != null) {
            // The text is applied to every non-null view, carrying the timer's text gradient when
            // the data has one.
            AtomicViewUtils.applyTextDataHidden(view,
                ZTextData.create(44, TextData(text, gradientColorData = currentData?.topContainer?.timer?.textContainer?.textGradient)))
        }
    }

    /**
     * Takes the remaining time in milliseconds and truncates it to whole seconds, so 3,725,999 ms
     * becomes 3725 s and 1 hour; minutes and seconds come from the getMinutesPart and
     * getSecondsPart helpers.
     */
    fun updateTimerText(l: Long) {
        val seconds = l / 1000
        // Hours are not wrapped at 24, so a long countdown can show a value above 24 and, from 100
        // upward, three digits.
        currentData?.hourLeft = (seconds / 3600).toString()
        currentData?.minLeft = seconds.getMinutesPart().toString()
        currentData?.secLeft = seconds.getSecondsPart().toString()
        // Any part below 10 gets one leading zero, so an hour value of "1" becomes "01" and "0"
        // becomes "00".
        if ((currentData?.hourLeft?.toInt() ?: 0) < 10) {
            currentData?.hourLeft = "0" + currentData?.hourLeft
        }
        if ((currentData?.minLeft?.toInt() ?: 0) < 10) {
            currentData?.minLeft = "0" + currentData?.minLeft
        }
        if ((currentData?.secLeft?.toInt() ?: 0) < 10) {
            currentData?.secLeft = "0" + currentData?.secLeft
        }

        // Writes the same strings that were just stored in currentData, so the view and the data
        // stay in step.
        timerHour?.setText(currentData?.hourLeft)
        timerMin?.setText(currentData?.minLeft)
        timerSec?.setText(currentData?.secLeft)

        timerSeparator1?.setText(timerDelimiter)
        timerSeparator2?.setText(timerDelimiter)
    }

    /**
     * Attach is where the timer listener is added for a view bound while detached; setData handles
     * the case where the view is already attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerTimer()
        // Report the item as viewed only once

        if (currentData?.isTracked == false) {
            // Only an explicit false triggers the report, so data whose isTracked is null is never
            // reported.
            interaction?.onMetdataInterfaceItemViewed(currentData)
            currentData?.isTracked = true
        }

    }

    /**
     * Does nothing when the data has no timerObject.
     */
    private fun registerTimer() {
        currentData?.timerObject?.let {
            timerObjectSnippet = currentData?.timerObject
            if (currentData?.isTimerFinished != true) {
                // A timer no longer among GlobalTimer.activeTimers is treated as expired, so the
                // view goes straight to its finished state instead of waiting for ticks that would
                // never arrive.
                if (timerObjectSnippet in GlobalTimer.activeTimers.values) {
                    timerObjectSnippet?.addListener(this)
                } else {
                    finishTimer()
                }
            } else {
                finishTimer()
            }

        }
    }

    /**
     * Removes the listener when the host lifecycle is destroyed, even if the view was never
     * detached before that.
     */
    override fun onDestroy() {
        timerObjectSnippet?.removeListener(this)
    }

    override fun onStop() {
        //pass
    }

    /**
     * Dropping the listener and the timer reference means a detached view takes no more ticks, and
     * stopping auto-scroll removes any pending runnable from the main handler.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerObjectSnippet?.removeListener(this)
        timerObjectSnippet = null
        stopAutoScroll()
    }

    override fun onPause() {
        //pass
    }

    override fun onResume() {
        //pass
    }

    override fun onStart() {
        //pass
    }

    /**
     * Each tick repaints the timer digits from the remaining milliseconds.
     */
    override fun onTick(millis: Long, timerData: TimerData) {
        updateTimerText(millis)
    }

    override fun onFinish(timerData: TimerData) {
        finishTimer()
    }

    /**
     * Visibility events are ignored when there is nothing to scroll; otherwise a completely
     * visible card starts the carousel and any other state stops it.
     */
    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        if(!hasScrollableItems()) return
        when {
            payload.visible -> startAutoScroll()
            else -> stopAutoScroll()
        }
    }

    /**
     * Removing pending callbacks first keeps repeated visible events from stacking several loops
     * on the handler, so exactly one advance is queued 2000 ms later.
     */
    fun startAutoScroll() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 2000)
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(runnable)
    }

    companion object {
        const val SUBTITLE_1_MAX_LINES = 2

        @JvmStatic
        internal fun handleButtonClick(view: ZV3ImageTextSnippetType33) {
            // Uses the click action stored on the button's own data, which is button or button2
            // depending on timer state.
            view.interaction?.onZV3ImageTextSnippetType33ButtonClick(view.button?.currentData?.clickAction)
        }

        @JvmStatic
        internal fun handleTopRightIconClick(view: ZV3ImageTextSnippetType33) {
            view.interaction?.onZV3ImageTextSnippetType33TopRightIconClick(view.currentData?.topRightIconData?.clickAction)
        }

        @JvmStatic
        internal fun handleSnippetClick(view : ZV3ImageTextSnippetType33){
            // A snippet-level clickAction takes priority; without one, the whole data object is
            // sent only when the stepper is in EnabledState, and otherwise the click is ignored.
            if (view.currentData?.clickAction != null) {
                view.interaction?.onZV3ImageTextSnippetType33Click(view.currentData?.clickAction)
            } else if (view.currentData?.stepperData?.activeState == StepperState.EnabledState) {
                view.interaction?.onZV3ImageTextSnippetType33Click(view.currentData)
            }
        }
    }

    /**
     * Binding order matters: the old timer listener is dropped first, the data is stored, every
     * view is bound, and the timer is registered again at the end.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType33?) {
        // An already attached view gets no new onAttachedToWindow when it is rebound, so its
        // listener has to be swapped here.
        if (isAttachedToWindow) {
            timerObjectSnippet?.removeListener(this)
            timerObjectSnippet = null
        }
        currentData = data
        // With null data the method returns after clearing the reference, leaving the views
        // showing whatever they held before.
        if (currentData == null) return
        // Undoes the non-clickable state that finishTimer may have set for earlier data.
        isClickable = true

        // A data cornerRadius is in dp and is converted to pixels; without one, the size24
        // dimension is used. The outline rounds the card's corners and clips what is drawn inside
        // it.
        val cornerRadius = currentData?.cornerRadius?.let {
            AtomicViewUtils.dpToPxInt(it)
        } ?:  snippetContainerCornerRadius
        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, this)

        // There are three background cases: a gradient with a border on the card itself, a solid
        // colour with a border on rootContainer, or no rootContainer background at all.
        if (currentData?.bgGradient != null) {
            currentData?.bgGradient?.let { bgGradientData ->
                val currentDataCornerRadius = currentData?.cornerRadius?.let {
                    AtomicViewUtils.dpToPxInt(it)
                } ?: snippetContainerCornerRadius
                // Apply the corner radius to the gradient data
                bgGradientData.cornerRadius = currentDataCornerRadius.toFloat()

                // GradientDrawable takes eight values, an x and y radius for each of the four
                // corners, so repeating one value gives four equal round corners.
                val cornerRadii = floatArrayOf(
                    bgGradientData.cornerRadius, bgGradientData.cornerRadius,
                    bgGradientData.cornerRadius, bgGradientData.cornerRadius,
                    bgGradientData.cornerRadius, bgGradientData.cornerRadius,
                    bgGradientData.cornerRadius, bgGradientData.cornerRadius)

                // Orientation of the gradient
                val orientation = GradientDrawable.Orientation.TOP_BOTTOM

                // With no border colour in the data, sushi_corn_100 is used, drawn at the
                // half-unit border width.
                val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_corn_100)
                LayoutUtils.applyGradientBorder(
                    this,
                    bgGradientData,
                    cornerRadii,
                    orientation,
                    borderColor,
                    AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context)
                )
            }

        } else if (currentData?.bgColor != null) {
            // A missing or unresolvable bgColor falls back to sushi_black.
            rootContainer?.apply {
                val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_black)
                val cornerRadius = currentData?.cornerRadius?.let {
                    AtomicViewUtils.dpToPxInt(it)
                } ?: context.resources.getDimension(R.dimen.size24)

                val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_corn_100)

                AtomicViewUtils.setBackgroundWithBorder(
                    this,
                    bgColor,
                    cornerRadius,
                    borderColor,
                    AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context),
                )
            }
        } else {
            // Clearing the background keeps a recycled view from showing the previous data's fill.
            rootContainer?.background = null
        }

        // Without a topContainer, its title, subtitle, icon and timer are all hidden.
        currentData?.topContainer?.let {
            topTitle.setTextDataWithConfig(it.titleData)
            topSubtitle.setTextDataWithConfig(it.subtitleData)
            topLeftIcon.setIconData(it.iconData)
            // The icon is drawn on a stroked background in the icon data's bgColor, falling back
            // to sushi_onion_100.
            AtomicViewUtils.setStrokedBackground(
                topLeftIcon,
                context?.let { ctx ->
                    AtomicViewUtils.resolveColorWithAlpha(ctx, it.iconData?.bgColor)
                } ?: context.resources.getColor(R.color.sushi_onion_100),
                null,
                null
            )
            // The timer section is shown only when the topContainer carries timer data, and its
            // box colour falls back to color_black.
            it.timer?.let {
                timerContainer?.visibility = VISIBLE
                timerContainer?.let { container ->
                    AtomicViewUtils.setCornerBackground(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        AtomicViewUtils.resolveColorWithAlpha(context, currentData?.topContainer?.timer?.bgColor)
                            ?: context.resources.getColor(R.color.color_black),
                        container
                    )
                }

                timerTitle?.apply {
                    setTextDataWithConfig(
                        ZTextData.create(42, it.titleData,
                            colorId = R.color.color_black
                        )
                    )
                }
                // Values stored by earlier ticks are reused so a rebind keeps the last countdown;
                // fresh data shows "00" until the first tick arrives.
                setTimerTextView(timerHour, currentData?.hourLeft ?: "00", true)
                setTimerTextView(timerMin, currentData?.minLeft ?: "00", true)
                setTimerTextView(timerSec, currentData?.secLeft ?: "00", true)
                setTimerTextView(timerSeparator1, timerDelimiter, false)
                setTimerTextView(timerSeparator2, timerDelimiter,false)
            } ?: run { timerContainer?.visibility = GONE }
        } ?: run {
            topTitle?.visibility = GONE
            topSubtitle?.visibility = GONE
            timerContainer?.visibility = GONE
            topLeftIcon?.visibility = GONE
        }

        // The border width is given in dp and converted to pixels; when it is absent,
        // defaultImageBorderWidth is used in all four places below.
        val borderWidth = data?.imageData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
        currentData?.imageData?.let {
            imageContainer?.apply { visibility = VISIBLE }
            // Equal padding on all sides leaves room for the border drawn on the container's
            // background to show around the image.
            imageContainer?.setPadding(
                borderWidth ?: defaultImageBorderWidth,
                borderWidth ?: defaultImageBorderWidth,
                borderWidth ?: defaultImageBorderWidth,
                borderWidth ?: defaultImageBorderWidth
            )
            // Only the first colour of the border list is used; an empty or missing list gives
            // sushi_gold_500.
            imageContainer?.let { container ->
                AtomicViewUtils.setBackgroundWithBorder(
                    container,
                    context.resources.getColor(R.color.color_transparent),
                    imageContainerCornerRadius,
                    AtomicViewUtils.resolveColorWithAlpha(context, currentData?.imageData?.border?.colors?.let { colors -> ListUtils2.getElementAt(0, colors) }) ?: resources.getColor(R.color.sushi_gold_500),
                    borderWidth ?: defaultImageBorderWidth
                )
            }
            // True only when imageDataList has at least two entries and the second has a non-empty
            // url, so a list of three whose second url is "a" shows the carousel while a list of
            // one shows the single image.
            val hasImageOrImageList = (currentData?.imageDataList?.size ?: 0 >= 2) && !currentData?.imageDataList?.let { list -> ListUtils2.getElementAt(1, list) }?.url.isNullOrEmpty()
            if (hasImageOrImageList) {
                // The adapter made at construction is reused: its list is cleared and refilled
                // with a copy of the data list before refresh.
                viewPagerAdapter?.apply {
                    currentData?.imageDataList?.toMutableList()?.let {
                        imageList.apply{ clear(); addAll(it) }
                        refresh()
                    }
                }
                // The adapter is set again, then the indicator is attached and moved to the
                // adapter's current position without animation.
                viewPager?.adapter = viewPagerAdapter
                viewPager?.let { viewPagerIndicator?.attachViewPager(it) }
                viewPagerIndicator?.requestLayout()
                viewPagerIndicator?.onShift(viewPagerAdapter?.currentPosition ?: 0, false)
                viewPagerIndicator?.visibility = VISIBLE
                image?.visibility = GONE
                viewPager?.visibility = VISIBLE

                // The pager consumes touches, so a released touch is forwarded as a snippet click
                viewPager?.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) performClick()
                    // Returning false leaves the event for the pager to keep handling, while the
                    // ACTION_UP check above fires the card's click.
                    false
                }
            } else {
                // The single-image branch hides the carousel and detaches the indicator's
                // listeners.
                viewPager?.visibility = GONE
                viewPagerIndicator?.visibility = GONE
                viewPagerIndicator?.detachListeners()

                // Reports the image's missing dimensions, using visibleCards with a default of 1.
                currentData?.let { cData ->
                    cData.imageData?.let { imgData ->
                        ImageLoadUtils.reportMissingDimensions(imgData, cData.visibleCards ?: 1f, null)
                    }
                }

                // Loads the image when image data is present, otherwise the image view is hidden.
                AtomicViewUtils.bindImageOrHide(
                    image,
                    currentData?.imageData,
                    null
                )
            }

            // Each tag falls back to its own default colours passed here when the tag data does
            // not set them.
            imageTag?.setZTagData(currentData?.tagData,R.color.sushi_purple_500,R.color.sushi_white)
            imagebottomTag?.setZTagData(currentData?.bottomTagData,R.color.sushi_blue_500,R.color.sushi_white)

        } ?: run {
            imageContainer?.apply { visibility = GONE }
        }

        AtomicViewUtils.bindImageOrHide(image1,currentData?.image1, null)
        // The size comes from the image data's aspect ratio, falling back to a ratio of 1 and the
        // size_80 dimension.
        AtomicViewUtils.applyAspectRatioSize(rightImage, currentData?.rightImageData,1f,R.dimen.size_80)
        AtomicViewUtils.bindImageOrHide(rightImage,currentData?.rightImageData, null)
        title.setTextDataWithConfig(currentData?.titleData)

        // INVISIBLE keeps the view's space in the layout without showing it, while GONE removes
        // it.
        if(currentData?.shouldShowSampleTitleTextView == true) {
            sampleTitle?.visibility = INVISIBLE
        } else {
            sampleTitle?.visibility = GONE
        }

        // setLines fixes the height to that number of lines: the data's maxLines or 2 when the
        // flag is set, and a single line otherwise.
        if(currentData?.shouldSetSubtitle1MaxNumberOfLines == true) {
            subtitle1?.setLines(currentData?.subtitle1Data?.maxLines ?: SUBTITLE_1_MAX_LINES)
        } else {
            subtitle1?.setLines(1)
        }

        if(currentData?.shouldShowSampleSubtitle4TextView == true) {
            subtitle4.setTextDataWithConfig(currentData?.subtitle4Data,INVISIBLE)
        } else {
            subtitle4.setTextDataWithConfig(currentData?.subtitle4Data)
        }

        subtitle4?.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        subtitle.setTextDataWithConfig(currentData?.subtitleData)
        subtitle5.setTextDataWithConfig(currentData?.subtitle5Data)
        subtitle1Icon.setIconData(currentData?.subtitle1IconData)
        subtitle1.setTextDataWithConfig(currentData?.subtitle1Data)
        topRightIcon.setIconData(currentData?.topRightIconData)
        subtitle6.setTextDataWithConfig(currentData?.subtitle6Data)
        subtitle2.setTextDataWithConfig(currentData?.subtitle2Data)
        subtitle3.setTextDataWithConfig(currentData?.subtitle3Data)
        rightTitle3.setTextDataWithConfig(currentData?.rightTitle3Data)
        // The separator falls back to sushi_grey_200 when its config gives no colour.
        bottomSeparator?.setSeparatorConfig(currentData?.bottomSeparator, R.color.sushi_grey_200, 2)

        // handling timer
        if (currentData?.timerObject != null && currentData?.isTimerFinished != true) {
            // An unfinished timer shows the first button; a missing or finished timer shows
            // button2 and can hide rightTitle3, the same end state that finishTimer produces.
            button?.setButtonData(currentData?.button, R.dimen.dimen_0)
            stepperHelper.setupStepperInteraction(currentData, stepperData = currentData?.stepperData, interaction)
        } else {
            button?.setButtonData(currentData?.button2, R.dimen.dimen_0)
            if(currentData?.shouldHideRightTitle3 == true) {
                rightTitle3?.visibility = GONE
            }
            stepperHelper.setupStepperInteraction(currentData, stepperData = currentData?.stepperData, interaction)
        }
        // Registration comes last, so a timer that is already inactive can call finishTimer and
        // override the button chosen just above.
        if (isAttachedToWindow) {
            registerTimer()
        }
    }

    /**
     * Sets a white base fill, grey shadow colours and a size_4 elevation for the card.
     */
    init {
        setBackgroundColor(resources.getColor(R.color.sushi_color_white))

        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        elevation = resources.getDimensionPixelOffset(R.dimen.size_4).toFloat()
    }

    init {
        // With an observer present, this view receives its lifecycle calls, including onDestroy.
        lifecycleObserver?.register(this)
        rootContainer?.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.dimen_12),
            context.resources.getDimensionPixelSize(R.dimen.dimen_12),
            context.resources.getDimensionPixelSize(R.dimen.dimen_12),
            context.resources.getDimensionPixelSize(R.dimen.dimen_12)
        )
    }

    /**
     * Click targets read their data lazily through lambdas, so tracking always sees whatever data
     * is bound at the time of the click.
     */
    init {
        AtomicViewUtils.setTrackingClickListener(
            this,
            { currentData },
            View.OnClickListener { handleSnippetClick(this) }
        )
        button?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                { button?.currentData },
                View.OnClickListener { handleButtonClick(this) }
            )
        }

        topRightIcon?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                { currentData },
                View.OnClickListener { handleTopRightIconClick(this) }
            )
        }

        viewPager?.clipToPadding = false

        // With swiping off, the carousel moves only through the auto-scroll runnable.
        viewPager?.swipeEnabled = false
        AtomicViewUtils.applyOutlineRadiusWithBottom(
            AtomicViewUtils.getPixelOffset(R.dimen.dimen_16, context), 0, viewPager
        )
        // Starts with an empty list that setData fills; carousel item events go to
        // SnippetType33CarouselInteraction and page changes to SnippetType33PageChangeListener,
        // both given this view.
        viewPagerAdapter =  ZImageCarouselAdapter(ArrayList(), SnippetType33CarouselInteraction(this))
        setCustomScrollDuration()
        viewPager?.addOnPageChangeListener(SnippetType33PageChangeListener(this))
    }
}
