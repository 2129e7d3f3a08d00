/*
 * Renders a card snippet with a single image or a carousel of images, a column of text lines, a
 * tag, a share icon, a stepper and a toggle button. setData binds every view from one
 * ZV3ImageTextSnippetDataType57 and keeps it in currentData, which the click handlers, the
 * tracking on attach and the toggle animation read later. The carousel advances itself through a
 * Runnable that reposts on the view's handler every two seconds. It starts when the snippet
 * becomes completely visible, and stops when it leaves view, when the pager is touched, or on
 * detach. Clicking the toggle button records state 1 in the data and runs two AnimatorSets that
 * hide the button and reveal the icon, so a later rebind shows the selected state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.data.button.State
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.stepper.StepperHelper

/**
 * Views marked nullable are looked up with findViewById in init and may be absent from the
 * inflated layout, so every use goes through a safe call; image1 and rightImage are assumed to
 * exist.
 */
class ZV3ImageTextSnippetType57 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, val interaction: ImageTextType57Listener? = null): ConstraintLayout(context, attrs, defStyle), DataBindable<ZV3ImageTextSnippetDataType57>, CompletelyVisibleScrollListenerView, ViewRenderer {
    private var imageContainer: FrameLayout?
    private var image: ZRoundedImageView?
    private val image1: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private var tag: ZTag?
    private var topRightIcon: ZIconFontTextView?
    private var title: StaticTextView?
    private var subtitle: StaticTextView?
    private var subtitle2: StaticTextView?
    private var subtitle3: StaticTextView?
    private var subtitle4: ZTruncatedTextView?
    private var subtitle5: StaticTextView?
    private var subtitle6: StaticTextView?
    var viewPager: EnhancedViewPager?
    private var viewPagerIndicator: OverflowPagerIndicatorV2?
    internal var currentData: ZV3ImageTextSnippetDataType57? = null
    private var bottomSeparator: ZSeparator? = null
    private var stepperView: ZStepper? = null
    private var button: StaticTextView? = null
    private var buttonIcon: StaticIconView? = null
    private var animatorToShow: AnimatorSet? = null
    /**
     * Used as image container padding whenever the data gives no border width.
     */
    private val defaultImageBorderWidth: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    private val buttonStrokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    private var animatorToHide: AnimatorSet? = null
    private val dimen18: Float = this.resources.getDimension(R.dimen.dimen_18)
    private val dimen12: Float = this.resources.getDimension(R.dimen.sushi_spacing_base)
    private val dimen20: Float = this.resources.getDimension(R.dimen.dimen_20)
    private val scrollDuration: Int = 300
    /**
     * Recomputed on each read from the current layout params: two base spacings plus the title's
     * start margin plus the stepper's end margin, or 0 for a missing view or margin. For example,
     * with a 12px base spacing, a 16px title margin and an 8px stepper margin, it is 24 + 16 + 8 =
     * 48px. The result goes to the truncating subtitle as padding for its line-width calculation.
     */
    private val subtitle4Padding get() = dimen12 * 2 + (title?.run {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) }?.toFloat() ?: 0f
    } ?: 0f) + (stepperView?.run { (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) }?.toFloat() ?: 0f } ?: 0f)
    /**
     * Does nothing for a null state; otherwise it restyles only the icon, falling back to white
     * for any colour that does not resolve, and takes the icon from the state's title.
     */
    private fun setButtonIconData(data: State?) {
        if (data != null) {
            buttonIcon?.let {
                AtomicViewUtils.setBackgroundWithStroke(it, AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
                    ?: resources.getColor(R.color.sushi_white),
                    dimen12,
                    AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
                        ?: resources.getColor(R.color.sushi_white),
                    buttonStrokeWidth)

                val buttonTextData = ZTextData.create(23, data.title)
                StaticTextViewUtils.setIconData(it, buttonTextData.iconStart)
            }
        }
    }

    /**
     * A null state hides both the text button and the icon and returns early, so neither keeps
     * values from an earlier bind.
     */
    private fun setButtonState(data: State?) {
        val buttonData = data?: run {
            button?.setVisibility(View.GONE)
            buttonIcon?.setVisibility(View.GONE)
            return
        }
        button?.let {
            it.setVisibility(View.VISIBLE)
            AtomicViewUtils.setBackgroundWithStroke(it, AtomicViewUtils.resolveColorWithAlpha(
                context, buttonData.bgColor) ?: resources.getColor(R.color.sushi_white),
                dimen12,
                AtomicViewUtils.resolveColorWithAlpha(
                    context, buttonData.borderColor) ?: resources.getColor(R.color.sushi_white),
                buttonStrokeWidth)
            // Built once and used both for the button text and for the icon, so the two views
            // always come from the same state title.
            val textData = ZTextData.create(23, buttonData.title)
            StaticTextViewUtils.setTextData(it, textData)
            // The icon is shown only when the state carries no text
            if(textData.text.isNullOrBlank()) {
                buttonIcon?.setVisibility(View.VISIBLE)
                buttonIcon?.let { icon ->
                    AtomicViewUtils.setBackgroundWithStroke(icon, AtomicViewUtils.resolveColorWithAlpha(
                        context, buttonData.bgColor) ?: resources.getColor(R.color.sushi_white),
                        dimen12,
                        AtomicViewUtils.resolveColorWithAlpha(
                            context, buttonData.borderColor) ?: resources.getColor(R.color.sushi_white),
                        buttonStrokeWidth)
                }
                buttonIcon?.let { icon ->
                    StaticTextViewUtils.setIconData(icon, textData.iconStart)
                    Unit
                }
            } else {
                buttonIcon?.setVisibility(View.GONE)
                Unit
            }
        } ?: run {
            button?.setVisibility(View.GONE)
            buttonIcon?.setVisibility(View.GONE)
        }
    }
    private fun setCustomScrollDuration(duration: Int = scrollDuration) {
        viewPager?.setCustomScrollDuration(duration)
    }
    var viewPagerAdapter: ZImageCarouselAdapter? = null
    /**
     * Steps one page forward and wraps to the first page after the last. With three pages the
     * sequence is 0, 1, 2, 0. It reposts itself every 2000 ms for as long as canAutoScroll holds,
     * so it stops by itself once the adapter is empty.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (canAutoScroll()) {
                val currentItem = (viewPager?.currentItem ?: 0)
                val nextItem = if (currentItem < ((viewPagerAdapter?.count ?: 0) - 1))
                    currentItem + 1 else 0
                viewPager?.setCurrentItem(nextItem, true)
                handler.postDelayed(this, 2000L)
            }
        }
    }
    /**
     * True only when both the pager and the adapter exist, the adapter has at least one page, and
     * the current item lies in 0 until count.
     */
    fun canAutoScroll(): Boolean {
        val pos: Int? = viewPager?.currentItem
        val count: Int? = viewPagerAdapter?.count
        return pos != null && count != null && count > 0 && pos >= 0 && pos < count
    }
    override fun onAttachToWindow() {}

    fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Reports the item as viewed once per data object: isTracked is set after the callback, so a
     * later reattach with the same data does not report again. A null isTracked is never reported.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentData?.isTracked == false) {
            interaction?.onMetdataInterfaceItemViewed(currentData)
            currentData?.isTracked = true
        }
    }

    /**
     * Cancels both toggle animations so neither keeps running on a view that is leaving the
     * screen.
     */
    override fun onDetachFromWindow() {
        animatorToShow?.cancel()
        animatorToHide?.cancel()
    }

    /**
     * Removes any pending auto-scroll post, so the runnable does not go on advancing the pager
     * after detach.
     */
    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    /**
     * Ignored when there is nothing to scroll. Becoming visible schedules the first step two
     * seconds later, and going out of view removes the pending step.
     */
    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        if (!canAutoScroll()) return

        if (payload.visible) {
            handler.postDelayed(autoScrollRunnable, 2000L)
        } else {
            stopAutoScroll()
        }
    }

    /**
     * currentData is replaced even with null, but a null bind returns before touching any view, so
     * the views keep showing the previous content.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType57?) {
        this.currentData = data
        data?:return
        context?.let {
            // An unresolvable card colour makes the let yield null, which falls through to
            // clearing the background instead of drawing a rounded one.
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(it, data.cardBgColor) ?: return@let null
            AtomicViewUtils.setCornerBackground(data.cornerRadius?.let { radius ->
                    AtomicViewUtils.dpToPx(radius) } ?:
                getContext().resources.getDimension(R.dimen.sushi_spacing_extra),
                bgColor,
                this)
            Unit
        } ?: run {
            setBackground(null)
        }
        // A border width in dp becomes the same padding on all four sides of the image container,
        // so the image sits inside a visible border of that thickness.
        val imageBorderWidth = data.imageData?.border?.width?.let { AtomicViewUtils.dpToPxInt(it) }
        data.imageData?.let {
            imageContainer?.setVisibility(View.VISIBLE)
            imageContainer?.setPadding(imageBorderWidth?: defaultImageBorderWidth,
                imageBorderWidth?: defaultImageBorderWidth,
                imageBorderWidth?: defaultImageBorderWidth,
                imageBorderWidth?: defaultImageBorderWidth)
            // The carousel is used only when the list has at least two entries and the second has
            // a URL. A one-item list, or a three-item list whose second URL is empty, shows the
            // single image and detaches the indicator.
            if (data.imageDataList?.size?:0 < 2 || data.imageDataList?.get(1)?.url.isNullOrEmpty()) {
                viewPager?.setVisibility(View.GONE)
                viewPagerIndicator?.setVisibility(View.GONE)
                viewPagerIndicator?.detachListeners()
                AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
            } else {
                // The adapter's own list is cleared and refilled in place before the notify, so
                // the same adapter instance keeps serving the pager across binds.
                viewPagerAdapter?.let { adapter ->
                    data.imageDataList?.toMutableList()?.let { newList ->
                        adapter.imageList.apply {
                            clear()
                            addAll(newList)
                        }
                        adapter.notifyDataSetChanged()
                    }}
                viewPager?.adapter = viewPagerAdapter
                viewPager?.let { viewPagerIndicator?.attachViewPager(it) }
                viewPagerIndicator?.requestLayout()
                // Puts the indicator on the adapter's current position without animation, so it
                // matches the page the adapter reports after the rebind.
                viewPagerIndicator?.onShift(viewPagerAdapter?.currentPosition?: 0, false)
                viewPagerIndicator?.setVisibility(View.VISIBLE)
                image?.setVisibility(View.GONE)
                viewPager?.setVisibility(View.VISIBLE)
                // Any touch on the pager ends auto-scroll. Returning false leaves the touch for
                // the pager's own handling.
                viewPager?.setOnTouchListener { _, _ ->
                    stopAutoScroll()
                    false
                }
            }
        }?: imageContainer?.setVisibility(View.GONE)
        AtomicViewUtils.applyAspectRatioSize(image1, data.image1, 1f, R.dimen.sushi_spacing_extra)
        AtomicViewUtils.bindImageOrHide(image1, data.image1, null)
        AtomicViewUtils.applyAspectRatioSize(rightImage, data.rightImageData, 1f, R.dimen.size_80)
        AtomicViewUtils.bindImageOrHide(rightImage, data.rightImageData, null)
        StaticTextViewUtils.setTextData(title, data.titleData)
        StaticTextViewUtils.setTextData(subtitle, data.subtitleData)
        StaticTextViewUtils.setTextData(subtitle2, data.subtitle2Data)
        StaticTextViewUtils.setTextData(subtitle3, data.subtitle3Data)
        AtomicViewUtils.setTextDataHidden(subtitle4, data.subtitle4Data)
        // The maximum line count defaults to 2 when the data gives none.
        subtitle4?.setTruncatedText(data.subtitle4Data?.text.toString(),
            data.subtitle4Data?.truncationMaxLineCount ?: 2, subtitle4Padding)
        StaticTextViewUtils.setTextData(subtitle5, data.subtitle5Data)
        StaticTextViewUtils.setTextData(subtitle6, data.subtitle6Data)
        bottomSeparator?.let { AtomicViewUtils.setSeparatorType(it, data.bottomSeparator, R.color.sushi_grey_200) }
        topRightIcon?.setVisibility(if(data.shareButton != null) View.VISIBLE else View.GONE)
        tag?.setData(data.tagData)

        // A corner radius in dp is converted to px for the card's outline. The images get that
        // radius minus the border width, so their corners follow the inner edge of the border
        // padding. For example, a 20px card radius with a 2px border gives images an 18px radius.
        data.cornerRadius?.let {
            val borderRadius = AtomicViewUtils.dpToPx(it)
            val rightViewBorderWidth = data.imageData?.border?.width?.let { width ->
                AtomicViewUtils.dpToPxInt(width) } ?: defaultImageBorderWidth

            AtomicViewUtils.applyOutlineRadius((borderRadius - rightViewBorderWidth).toFloat(), 0, viewPager)
            AtomicViewUtils.applyOutlineRadius((borderRadius - rightViewBorderWidth).toFloat(), 0, image)
            AtomicViewUtils.applyOutlineRadiusWithBottom(borderRadius, 0, this)
        }?: run {
            AtomicViewUtils.applyOutlineRadius(dimen18, 0, viewPager)
            AtomicViewUtils.applyOutlineRadius(dimen18, 0, image)
            AtomicViewUtils.applyOutlineRadiusWithBottom(dimen20, 0, this)
        }

        stepperHelper.bindStepper(data,data.stepperData ,interaction)
        // State 1 is the one onButtonClick stores, so a rebind after a click shows the selected
        // state instead of the unselected one.
        if (data.currentAnimationState == 1) setButtonState(data.rightToggleButton?.selectedState)
        else setButtonState(data.rightToggleButton?.unselectedState)
    }

    val stepperHelper: StepperHelper

    init {
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_57, this)
        stepperHelper = StepperHelper(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        imageContainer = findViewById<FrameLayout>(R.id.imageContainer)
        image = findViewById<ZRoundedImageView>(R.id.image)
        image1 = findViewById<ZRoundedImageView>(R.id.image1)
        rightImage = findViewById(R.id.right_image)
        tag = findViewById<ZTag>(R.id.tag)
        topRightIcon = findViewById<ZIconFontTextView>(R.id.top_right_icon)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById<ZTruncatedTextView>(R.id.subtitle4)
        subtitle5 = findViewById<StaticTextView>(R.id.subtitle5)
        subtitle6 = findViewById<StaticTextView>(R.id.subtitle6)
        viewPager = findViewById(R.id.viewPager)
        viewPagerIndicator = findViewById(R.id.viewPagerIndicator)
        bottomSeparator = findViewById<ZSeparator>(R.id.separator)
        stepperView = findViewById<ZStepper>(R.id.dish_stepper)
        button = findViewById(R.id.dish_button)
        buttonIcon = findViewById(R.id.dish_button_icon)
        // Passes this snippet and two grey shades to setViewLayoutColors.
        AtomicViewUtils.setViewLayoutColors(this, ContextCompat.getColor(
            context, R.color.sushi_grey_400), ContextCompat.getColor(context, R.color.sushi_grey_600))
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        // The data lambdas are evaluated at click time, so tracking uses whatever setData last
        // stored, not the data present during init.
        AtomicViewUtils.setTrackingClickListener( this, {currentData}, { onSnippetClick(this) })
        topRightIcon?.let { AtomicViewUtils.setTrackingClickListener(it, {currentData}, { onTopRightIconClick(this) })}
        button?.let { AtomicViewUtils.setTrackingClickListener(it,
                { currentData?.rightToggleButton }, { onButtonClick(this) }) }
        // Expanding on tap is turned off and the tail has no listener of its own, so a tap on the
        // truncated subtitle acts like a tap on the whole snippet.
        subtitle4?.apply {
            val readMoreText = resources.getString(R.string.read_more_all_small)
            tailText = readMoreText
            tailColor = resources.getColor(R.color.sushi_grey_600)
            setShowFullTextOnClick(false)
            setTailClickListener(null)
            AtomicViewUtils.setTrackingClickListener(this, {currentData}, { onSnippetClick(this@ZV3ImageTextSnippetType57) })
        }
        viewPager?.clipToPadding = false
        // Manual swiping is disabled; pages change only through the auto-scroll runnable or
        // through code that calls setCurrentItem.
        viewPager?.swipeEnabled = false
        // Created here with an empty list so that setData can always fill it; the pager is given
        // the adapter only when a carousel is bound.
        viewPagerAdapter = ZImageCarouselAdapter(ArrayList(), ImageTextListener(this))
        setCustomScrollDuration()
        viewPager?.addOnPageChangeListener(PageChangeListener(this))
    }

    companion object {
        /**
         * Returns null for a null view. For VISIBLE it animates scaleX and alpha from 0 to 1, and
         * for any other value from 1 to 0, over 200 ms. The set has already started when it is
         * returned, with a ButtonAnimationListener attached for the final visibility.
         */
        private fun animateVisibility(view: View?, visibility: Int): AnimatorSet? {
            if (view == null) return null
            val scaleX = ObjectAnimator.ofFloat(
                view, "scaleX", *floatArrayOf(
                    if (visibility == View.VISIBLE) 0.0f else 1.0f,
                    if (visibility == View.VISIBLE) 1.0f else 0.0f
                )
            )
            scaleX.interpolator = AccelerateDecelerateInterpolator()
            val alpha = ObjectAnimator.ofFloat(
                view, "alpha", *floatArrayOf(
                    if (visibility == View.VISIBLE) 0.0f else 1.0f,
                    if (visibility == View.VISIBLE) 1.0f else 0.0f
                )
            )
            alpha.interpolator = AccelerateDecelerateInterpolator()
            val scaleXYTogether = AnimatorSet()
            scaleXYTogether.playTogether(scaleX, alpha)
            scaleXYTogether.duration = 200L
            return scaleXYTogether.apply {
                addListener(ButtonAnimationListener(view, visibility))
                start()
            }
        }
        /**
         * The order matters: the listener is told first. The pivot is moved to the button's right
         * edge so it shrinks toward its end. State 1 is recorded before the animations start, and
         * the icon is styled from the selected state before it is faded in.
         */
        internal fun onButtonClick(view: ZV3ImageTextSnippetType57) {
            view.interaction?.onZV3ImageTextSnippetType57ButtonClick(view.currentData)
            view.button?.let { it.pivotX = it.measuredWidth.toFloat() }
            view.currentData?.currentAnimationState = 1
            view.animatorToHide = animateVisibility(view.button, View.INVISIBLE)
            view.setButtonIconData(view.currentData?.rightToggleButton?.selectedState)
            view.animatorToShow = animateVisibility(view.buttonIcon, View.VISIBLE)
        }
        /**
         * Sends the data's clickAction when there is one, and the whole data object otherwise.
         */
        private fun onSnippetClick(view: ZV3ImageTextSnippetType57) {
            if (view.currentData?.clickAction != null) view.interaction?.onZV3ImageTextSnippetType57Click(view.currentData?.clickAction)
            else view.interaction?.onZV3ImageTextSnippetType57Click(view.currentData)
        }
        /**
         * Passes the metadata and the share button of the current data; either is null when
         * currentData is null.
         */
        internal fun onTopRightIconClick(view: ZV3ImageTextSnippetType57) {
            view.interaction?.onZV3ImageTextSnippetType57TopRightIconClick(
                view.currentData?.metadata, view.currentData?.shareButton
            )
        }
    }

}
