/*
 * Draws a row of page indicators for a ViewPager, with dots or dashes chosen by the provider.
 * IndicatorState holds a state id for each position, and indicatorSizes holds the pixel size
 * currently drawn for each one. Per-index ValueAnimators move those sizes toward the size of each
 * state. attachViewPager sets the count and registers page and adapter listeners. Each page
 * selection steps the state and animates or snaps the sizes. onDraw then asks the provider to draw
 * the positions in the visible range, offset by scrollOffset, which onShift animates.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider2.DrawHelper.drawDefault
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager

class OverflowPagerIndicatorV2 @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr), IndicatorState.OnShiftListener {

    private var state: IndicatorState? = null
    internal var indicatorSizes: IntArray = IntArray(0)
    private var animators: Array<ValueAnimator> = emptyArray()
    private val indicatorOffset: Int
    internal var scrollOffset: Int = 0
    private var runningAnimator: ValueAnimator? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var adapterChangeListener: AdapterChangeListener? = null
    private var viewPager: ViewPager? = null
    private var spacing: Int = 0
    /**
     * Defaults to 6 positions shown before the row overflows; it is also passed to IndicatorState
     * as maxVisible.
     */
    private var maxIndicatorCount = DEFAULT_INDICATOR_COUNT
    private var count: Int = 0

    private lateinit var indicatorProvider: BaseIndicatorProvider
    // 1: dash, 2: dash long, anything else: dot
    private var indicatorType = 0
    /**
     * Int.MIN_VALUE marks a color, stroke color or spacing that was not set in XML. In that case
     * the provider's own default is used.
     */
    private var defaultColor = Int.MIN_VALUE
    private var selectedColor = Int.MIN_VALUE
    internal var strokeColor = Int.MIN_VALUE
    private var spacingOverride = Int.MIN_VALUE
    private var useCustomType: Boolean = true

    private var stateSizes: Map<Int, Int> = emptyMap()

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.OverflowIndicatorView).apply {
            // The type must be read before createProvider, which switches on it.
            indicatorType = getInt(R.styleable.OverflowIndicatorView_indicatorType, 0)
            indicatorProvider = createProvider(null)
            spacingOverride = getDimensionPixelSize(
                R.styleable.OverflowIndicatorView_indicator_spacing,
                Int.MIN_VALUE
            )
            defaultColor = getColor(R.styleable.OverflowIndicatorView_unselectedIndicatorColor, Int.MIN_VALUE)
            selectedColor = getColor(R.styleable.OverflowIndicatorView_selectedIndicatorColor, Int.MIN_VALUE)
            maxIndicatorCount = getColor(R.styleable.OverflowIndicatorView_maxIndicatorCount, DEFAULT_INDICATOR_COUNT)
            strokeColor =
                getColor(R.styleable.OverflowIndicatorView_indicatorStrokeColor, Int.MIN_VALUE)
            useCustomType =
                getBoolean(R.styleable.OverflowIndicatorView_useCustomType, true)
            // Runs only after the spacing and colors above are read, because it picks between them
            // and the provider defaults.
            applyProviderSettings()

            // A set stroke color picks the larger spacing dimension. This offset feeds getCenterY
            // and getHeight.
            indicatorOffset = resources.getDimensionPixelOffset(
                    if (strokeColor != Int.MIN_VALUE) R.dimen.sushi_spacing_between
                    else R.dimen.sushi_spacing_femto
                )
            recycle()
        }
    }

    private fun getIndicatorMaxSize() = indicatorProvider.maxSize
    private fun getWidgetHeight() = indicatorProvider.getHeight(indicatorOffset)

    override fun onShift(offset: Int, animate: Boolean) {
        // Cancels any scroll animation in progress so that two animators never write scrollOffset
        // at once.
        runningAnimator?.cancel()
        if (animate) {
            // Animates over 200 ms from the current scrollOffset to the new cumulative offset
            // given by IndicatorState.
            runningAnimator = ValueAnimator.ofInt(scrollOffset, offset).apply {
                duration = 200L
                interpolator = INTERPOLATOR
                addUpdateListener(IndicatorScrollUpdateListener(this@OverflowPagerIndicatorV2))
                start()
            }
        } else {
            scrollOffset = offset
        }
    }

    fun attachViewPager(viewPager: EnhancedViewPager) {
        this@OverflowPagerIndicatorV2.viewPager = viewPager
        // Removes an earlier page listener from this pager before adding a new one, so the same
        // pager never calls twice.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        setCount(viewPager.adapter?.count ?: 0)
        pageChangeListener = createPageChangeListener().also(viewPager::addOnPageChangeListener)
        adapterChangeListener?.let { viewPager.removeOnAdapterChangeListener(it) }
        adapterChangeListener = AdapterChangeListener().also(viewPager::addOnAdapterChangeListener)

        // The stroke background is added once, just before the next draw, and only when a stroke
        // color is set.
        if (strokeColor != Int.MIN_VALUE) {
            OneShotPreDrawListener.add(
                this,
                IndicatorStrokeBackground(this)
            )
        }

        // Resets the scroll offset to 0, animated from wherever it was.
        onShift(0, true)
    }

    fun createProvider(config: IndicatorConfig?): BaseIndicatorProvider {
        return when (indicatorType) {
            1 -> DashIndicatorProvider()
            // Only the long dash provider receives this view and the auto-scroll time, which is
            // null when no config is given.
            2 -> DashLongIndicatorProvider(this, config?.autoScrollTime)
            else -> DotIndicatorProvider()
        }
    }

    fun  getDefaultIndicatorCount(): Int {return DEFAULT_INDICATOR_COUNT}
    fun applyProviderSettings() {
        // Spacing, colors and maxSize are taken from the current provider, so this must run again
        // after the provider is replaced.
        stateSizes = indicatorProvider.getStateSizes()

        spacing = if (spacingOverride == Int.MIN_VALUE) {
            indicatorProvider.getDefaultSpacing()
        } else {
            spacingOverride
        }
        indicatorProvider.apply {
            setDefaultColor(if (defaultColor == Int.MIN_VALUE) getDefaultColor() else defaultColor)
            setSelectedColor(if (selectedColor == Int.MIN_VALUE) getSelectedColor() else selectedColor)
            // maxSize is the value of the first entry in the map's iteration order, or 0 for an
            // empty map. It sets the slot width used by onDraw and onMeasure.
            maxSize = stateSizes.entries.firstOrNull()?.value ?: 0
        }
    }

    /**
     * Disconnect adapter listener and page change listener from [viewPager]
     */
    fun detachListeners() {
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        adapterChangeListener?.let { viewPager?.removeOnAdapterChangeListener(it) }
    }

    fun getCount(): Int = count

    fun getPageChangeListener(): ViewPager.OnPageChangeListener? = pageChangeListener

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removes the listeners first so that attaching again does not register them twice.
        detachListeners()
        pageChangeListener?.let { viewPager?.addOnPageChangeListener(it) }
        adapterChangeListener?.let { viewPager?.addOnAdapterChangeListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicatorProvider.prepareDraw()

        val startingPadding: Int = spacing
        // Index i is drawn at spacing + i * (maxSize + spacing) whatever the range start is. For
        // example, with spacing 4, maxSize 8 and a first visible index of 2, it starts at 4 + 12 *
        // 2 = 28.
        var startPosition = spacing + (startingPadding + getIndicatorMaxSize()) * (state?.getVisibleRange()?.first ?: 0)
        val centerY = indicatorProvider.getCenterY(indicatorOffset)
        (state?.getVisibleRange() ?: Pair(0, count)).let { stateSize ->
            for (i in stateSize.first until stateSize.second) {
                val value = state?.states?.get(i)
                if(useCustomType){
                    // An adapter that is not an IndicatorTypeResolver gives type 0, and so does a
                    // null result.
                    val type = (viewPager?.adapter as? IndicatorTypeResolver)?.resolveType(i) ?: 0

                    when(type){
                        1 ->{
                            indicatorProvider.drawCustom(canvas, startPosition.toFloat(), centerY, scrollOffset, value, indicatorSizes[i])
                        }
                        else-> {
                            // Positions before the selection are drawn filled. With no state the
                            // fallback Int.MIN_VALUE makes every position unfilled.
                            indicatorProvider.drawIndicator(canvas, startPosition.toFloat(), centerY, scrollOffset, value, indicatorSizes[i], i < (state?.selectedIndex ?: Int.MIN_VALUE))
                        }
                    }
                } else {
                    indicatorProvider.drawDefault(canvas, startPosition.toFloat(), centerY, scrollOffset, value, indicatorSizes[i])
                }
                startPosition += getIndicatorMaxSize() + spacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width fits at most maxIndicatorCount slots. For example, with count 10, max 6, spacing 4
        // and maxSize 8, it is 4 + 12 * 6 = 76.
        val count = kotlin.math.min(count, maxIndicatorCount)
        setMeasuredDimension(
            spacing + (getIndicatorMaxSize() + spacing) * count,
            getWidgetHeight()
        )
    }

    fun setCount(value: Int) {
        // Zero or one page hides the view and returns, leaving the previous count, state and sizes
        // untouched.
        if (value <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        count = value
        state = IndicatorState(value, getIndicatorMaxSize(), spacing, stateSizes, this, maxIndicatorCount)

        indicatorSizes = IntArray(value)
        // Starting sizes come straight from each position's initial state, with no animation.
        state?.states?.forEachIndexed{index, state -> indicatorSizes[index] = this@OverflowPagerIndicatorV2.state?.getStateSize(state) ?: 0}
        // The animators are placeholders that onPageSelected cancels and replaces index by index.
        animators = Array(value) { ValueAnimator() }

        invalidate()
    }

    fun setDefaultIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.setDefaultColor(color)
            invalidate()
        }
    }

    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicatorType = indicatorConfig.type
        // Only the provider and its settings change here. IndicatorState and indicatorSizes are
        // built by setCount.
        indicatorProvider = createProvider(indicatorConfig)
        context.obtainStyledAttributes(attributeSet, R.styleable.OverflowIndicatorView)

        applyProviderSettings()
        invalidate()
    }

    fun setMaxIndicatorCount(value: Int) {
        // The new value reaches IndicatorState only the next time setCount builds it.
        maxIndicatorCount = value
        invalidate()
    }

    fun setPageChangeListener(value: ViewPager.OnPageChangeListener?) {
        // Only stores the listener; it does not register it with the pager.
        pageChangeListener = value
    }

    fun setSelectedIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.setSelectedColor(color)
            invalidate()
        }
    }

    private fun createPageChangeListener(): ViewPager.OnPageChangeListener =
    object : ViewPager.OnPageChangeListener {
        var lastPosition = 0

        override fun onPageScrollStateChanged(state: Int) = Unit // No implementation

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit // No implementation

        override fun onPageSelected(index: Int) {
            // A jump of at most one page animates; a larger jump snaps all sizes at once.
            val isImmediate: Boolean = kotlin.math.abs(lastPosition - index) <= 1
            // The local copy is what the loop compares; this.lastPosition below updates the
            // listener's field.
            var lastPosition: Int = lastPosition
            val indexDiff: Int = kotlin.math.abs(index - lastPosition)

            // State moves one step per page. For example, going from 2 to 5 calls moveForward
            // three times with animate false.
            for (i in 0 until indexDiff) {
                if (lastPosition < index) {
                    state?.moveForward(isImmediate, indicatorProvider.isReady())
                } else {
                    state?.moveBackward(isImmediate)
                }
            }

            if (!isImmediate) {
                state?.let { s ->
                    s.states.forEachIndexed{ index, state -> indicatorSizes[index] = s.getStateSize(state) }
                }
                invalidate()
            } else {
                state?.let { s ->
                    s.getVisibleRange().let {
                        for (visibleIndex in it.first until it.second) {
                            // Each visible index cancels its old animator and animates for 200 ms
                            // from its current drawn size to the size of its new state.
                            animators[visibleIndex].cancel()
                            animators[visibleIndex] = ValueAnimator.ofInt(indicatorSizes[visibleIndex], s.getStateSize(s.states[visibleIndex]))
                                .apply {
                                    duration = 200
                                    interpolator = INTERPOLATOR
                                    addUpdateListener(IndicatorSizeUpdateListener(visibleIndex, this@OverflowPagerIndicatorV2))
                                }
                            animators[visibleIndex].start()
                        }
                    }
                }
            }
            this.lastPosition = index
        }
    }

    inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // The old page listener is removed before setCount rebuilds state, so no stale
            // listener steps the new state.
            pageChangeListener?.let {
                viewPager.removeOnPageChangeListener(
                    it
                )
            }
            // A null adapter counts as 0 pages, which hides the view.
            setCount(newAdapter?.count ?: 0)
            createPageChangeListener().also {
                viewPager.addOnPageChangeListener(it)
                setPageChangeListener(it)
            }
        }
    }

    companion object {
        private const val DEFAULT_INDICATOR_COUNT = 6

        /**
         * One interpolator instance is shared by every scroll and size animator.
         */
        val INTERPOLATOR = DecelerateInterpolator()
    }
}
