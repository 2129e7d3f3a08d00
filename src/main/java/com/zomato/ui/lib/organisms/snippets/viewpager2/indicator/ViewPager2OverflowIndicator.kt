/*
 * Draws a row of page indicators for a ViewPager2 or a snapping RecyclerView, showing at most
 * maxVisibleCount of them at a time. Style values come from XML attributes. A
 * BaseIndicatorProvider, chosen by indicatorType, supplies default sizes and colors and does the
 * drawing. Setting count builds an IndicatorState that tracks each indicator's state and the
 * visible window. Page changes call animateIndicators, which moves that state and updates the
 * per-page sizes in indicatorSizes. onShift, the listener handed to IndicatorState, animates the
 * shared position value that the provider draws with.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider2.DrawHelper.drawDefault
import com.zomato.ui.atomiclib.data.overflowindicator.DashIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.DashLongIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.DotIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorState
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorTypeResolver
import com.zomato.ui.lib.MaterialAttrIds
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import kotlin.math.abs
import kotlin.math.min

class ViewPager2OverflowIndicator @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle), IndicatorState.OnShiftListener {

    /**
     * The gap in pixels between indicators and before the first one. It comes from the
     * indicatorSize attribute when that is set, and from the provider otherwise.
     */
    private var spacing = 0
    private var indicatorLayout: IndicatorState? = null
    /**
     * Passed to the provider on every draw. onShift moves it toward its target.
     */
    var position = 0
    private var positionAnimator: ValueAnimator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var viewPager: ViewPager2? = null
    var recyclerView: RecyclerView? = null
    var scrollListener: IndicatorScrollListener? = null
    /**
     * The provider's state-to-size table. Its first value becomes the provider's maxSize, and it
     * is handed to every new IndicatorState.
     */
    private var positionMap: Map<Int, Int> = emptyMap()
    /**
     * The current drawn size of each page, with one slot per page. The count setter,
     * animateIndicators and IndicatorAnimatorListener rewrite it.
     */
    var indicatorSizes: IntArray = intArrayOf()
    /**
     * One animator slot per page, so a new size animation can cancel the running one for the same
     * indicator.
     */
    private var animators: Array<ValueAnimator> = arrayOf()
    private var maxVisibleCount = 6
    /**
     * Int.MIN_VALUE marks an unset attribute here and in the fields below. A set accent color also
     * adds a rounded background and larger vertical padding.
     */
    internal var accentColor = Int.MIN_VALUE
    private var indicatorSize = Int.MIN_VALUE
    private var selectedIndicatorColor = Int.MIN_VALUE
    private var defaultIndicatorColor = Int.MIN_VALUE
    /**
     * When true, onDraw asks an adapter that implements IndicatorTypeResolver for a per-page type,
     * and type 1 is drawn with drawCustom.
     */
    private var adapterDriven = true
    private var indicatorType: Int = 0
    private var indicatorProvider: BaseIndicatorProvider
    private val verticalPadding: Int

    /**
     * Order matters here. indicatorType must be read before createProvider, and the size and color
     * attributes must be read before applyProviderValues, which uses them.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, MaterialAttrIds.overflowIndicatorAttrs)
        indicatorType = typedArray.getInt(10, 0)
        indicatorProvider = createProvider()
        indicatorSize = typedArray.getDimensionPixelSize(9, Int.MIN_VALUE)
        defaultIndicatorColor = typedArray.getColor(2, Int.MIN_VALUE)
        selectedIndicatorColor = typedArray.getColor(4, Int.MIN_VALUE)
        maxVisibleCount = typedArray.getColor(11, 6)
        accentColor = typedArray.getColor(1, Int.MIN_VALUE)
        adapterDriven = typedArray.getBoolean(0, true)
        applyProviderValues()
        verticalPadding = resources.getDimensionPixelOffset(
            if (accentColor != Int.MIN_VALUE) {
                R.dimen.sushi_spacing_between
            } else {
                R.dimen.sushi_spacing_femto
            }
        )
        typedArray.recycle()
    }

    // region Indicator properties
    private val indicatorMaxSize
        get() = indicatorProvider.maxSize

    /**
     * Type 1 gives the dash provider and type 2 gives the long dash provider. The long dash
     * provider receives this view and the config's autoScrollTime, which is null when built from
     * XML. Any other value gives the dot provider.
     */
    private fun createProvider(config: IndicatorConfig? = null): BaseIndicatorProvider {
        return when (indicatorType) {
            1 -> DashIndicatorProvider()
            2 -> DashLongIndicatorProvider(this, config?.autoScrollTime)
            else -> DotIndicatorProvider()
        }
    }

    /**
     * Must run after every provider change, because spacing and maxSize feed onMeasure and onDraw.
     * Set attributes win over provider defaults; for example, an unset selected color falls back
     * to getSelectedColor(). An empty state map leaves maxSize at 0.
     */
    private fun applyProviderValues() {
        positionMap = indicatorProvider.getStateSizes()
        indicatorProvider.run {
            spacing = indicatorSize.takeIf { it != Int.MIN_VALUE } ?: getDefaultSpacing()
            setDefaultColor(defaultIndicatorColor.takeIf { it != Int.MIN_VALUE } ?: getDefaultColor())
            setSelectedColor(selectedIndicatorColor.takeIf { it != Int.MIN_VALUE } ?: getSelectedColor())
            maxSize = positionMap.values.firstOrNull() ?: 0
        }
    }
    // endregion

    // region ViewPager2 Handling
    fun attachViewPager(viewPager: ViewPager2) {
        // Unregisters the callback from any previously attached pager, so only the newest pager
        // drives this view.
        pageChangeCallback?.let { this.viewPager?.unregisterOnPageChangeCallback(it) }
        this.viewPager = viewPager
        // With no adapter or a single item, the count setter only hides the view and leaves the
        // earlier layout state in place.
        count = viewPager.adapter?.itemCount ?: 0
        // A fresh callback is created each time, so its lastPosition restarts at 0.
        pageChangeCallback = getPageChangeCallback().also { viewPager.registerOnPageChangeCallback(it) }
        if (accentColor != Int.MIN_VALUE) {
            // The merged CrystalVideoSnippetRunnable's case 10, run here: half the height rounds
            // the ends (the default radius before layout).
            ViewCompat.postOnAnimation(this) {
                val radius = height.div(2).toFloat()
                AtomicViewUtils.setCornerBackground(if (radius > 0) radius else resources.getDimension(R.dimen.sushi_corner_radius_large), accentColor, this)
            }
        }
        // Animates the drawn position back to 0 from wherever it was.
        onShift(0, true)
    }

    val attachedPageChangeCallback: ViewPager2.OnPageChangeCallback?
        get() = pageChangeCallback
    // endregion

    // region Listeners
    private fun getPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {

        // The last page this callback saw selected.
        var lastPosition = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Neighbor moves, such as 2 to 3, animate sizes. Jumps, such as 0 to 5, apply sizes at
            // once.
            val animateSize = abs(lastPosition - position) <= 1
            animateIndicators(lastPosition, position, animateSize)
            lastPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Removes both listeners but keeps the references, so onAttachedToWindow can register them
     * again.
     */
    fun detachListeners() {
        pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the listeners before adding them keeps them from being registered twice when
        // the view is attached again.
        detachListeners()
        pageChangeCallback?.let { viewPager?.registerOnPageChangeCallback(it) }
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachListeners()
    }
    // endregion

    // region Canvas
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The row starts one spacing in, then skips one slot of indicatorMaxSize + spacing for
        // each hidden leading index. For example, with maxSize 8, spacing 4 and first visible
        // index 3, left = 4 + 12 × 3 = 40.
        var left = spacing
        // Without a layout state, every index up to count is drawn.
        val visibleRange = indicatorLayout?.getVisibleRange() ?: Pair(0, count)
        val visibleFirstIndex = visibleRange.first
        val visibleLastIndex = visibleRange.second
        left += (indicatorMaxSize + spacing) * visibleFirstIndex
        val centerY = indicatorProvider.getCenterY(verticalPadding)
        for (i in visibleFirstIndex until visibleLastIndex) {
            if (adapterDriven) {
                // An adapter that does not implement IndicatorTypeResolver yields type 0, the
                // default shape.
                val type = (viewPager?.adapter as? IndicatorTypeResolver)?.resolveType(i) ?: 0
                if (type == 1) {
                    indicatorProvider.drawCustom(
                        canvas,
                        left.toFloat(),
                        centerY,
                        position,
                        indicatorLayout?.states?.get(i),
                        indicatorSizes[i]
                    )
                } else {
                    indicatorProvider.drawDefault(
                        canvas,
                        left.toFloat(),
                        centerY,
                        position,
                        indicatorLayout?.states?.get(i),
                        indicatorSizes[i]
                    )
                }
            } else {
                indicatorProvider.drawDefault(
                    canvas,
                    left.toFloat(),
                    centerY,
                    position,
                    indicatorLayout?.states?.get(i),
                    indicatorSizes[i]
                )
            }
            left += indicatorMaxSize + spacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored, and this size replaces the one set by super. The width
        // fits at most maxVisibleCount slots plus one trailing spacing. For example, count 10, max
        // 6, maxSize 8 and spacing 4 give 12 × 6 + 4 = 76. The height is the largest indicator
        // plus padding above and below.
        val spaces = min(count, maxVisibleCount)
        val width = (indicatorMaxSize + spacing) * spaces + spacing
        val height = indicatorMaxSize + (verticalPadding * 2)
        setMeasuredDimension(width, height)
    }

    /**
     * A null color or Int.MIN_VALUE is ignored and the current color is kept;
     * setSelectedIndicatorColor follows the same rule.
     */
    fun setDefaultIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.run {
                setDefaultColor(color)
                invalidate()
            }
        }
    }

    fun setSelectedIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.run {
                setSelectedColor(color)
                invalidate()
            }
        }
    }

    /**
     * Swaps in a provider for the config's type and reapplies the stored attribute values to it.
     * The existing IndicatorState keeps the old maxSize and positionMap until count is set again.
     */
    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicatorType = indicatorConfig.type
        indicatorProvider = createProvider(indicatorConfig)
        context.obtainStyledAttributes(attributeSet, MaterialAttrIds.overflowIndicatorAttrs).apply {
            applyProviderValues()
            recycle()
        }
        onShift(0, true)
        invalidate()
    }
    // endregion

    fun animateIndicators(from: Int, to: Int, animateSize: Boolean) {
        val difference = abs(to - from)
        repeat(difference) {
            if (from < to) {
                indicatorLayout?.moveForward(animateSize, false)
            } else {
                indicatorLayout?.moveBackward(animateSize)
            }
        }
        // The instant path sets the size of every indicator, visible or not.
        if (!animateSize) {
            indicatorLayout?.run {
                states.forEachIndexed { i, state -> indicatorSizes[i] = getStateSize(state) }
            }
            invalidate()
        } else {
            // Only visible indices are animated. Hidden ones keep their old size until an instant
            // update or a new count.
            indicatorLayout?.run {
                val range = getVisibleRange()
                for (i in range.first until range.second) {
                    // Cancelling the slot's running animator stops it from overwriting the new
                    // animation, which starts from the size currently drawn.
                    animators[i].cancel()
                    animators[i] = ValueAnimator.ofInt(indicatorSizes[i], getStateSize(states[i])).apply {
                        duration = 200L
                        interpolator = decelerateInterpolator
                        addUpdateListener(IndicatorAnimatorListener(i, this@ViewPager2OverflowIndicator))
                    }
                    animators[i].start()
                }
            }
        }
    }

    companion object {
        private val decelerateInterpolator = DecelerateInterpolator()
    }

    // region IndicatorState.OnShiftListener
    override fun onShift(target: Int, animate: Boolean) {
        // A running animation is cancelled, so the new one starts from the current position value.
        positionAnimator?.cancel()
        if (animate) {
            positionAnimator = ValueAnimator.ofInt(position, target).apply {
                duration = 200
                interpolator = decelerateInterpolator
                // The merged AeroBarAnimationUpdater's indicator case, run here.
                addUpdateListener {
                    position = it.animatedValue as Int
                    invalidate()
                }
            }.also { it.start() }
        } else {
            // The value jumps to the target, but this branch does not invalidate the view.
            position = target
        }
    }

    /**
     * A value of 2 or more rebuilds all per-page state to the new size: the IndicatorState,
     * indicatorSizes and animators. A value of 0 or 1 only hides the view and keeps the old field
     * and state.
     */
    var count: Int = 0
        set(value) {
            if (value <= 1) {
                this.visibility = GONE
                return
            } else {
                this.visibility = VISIBLE
            }

            field = value
            val layout = IndicatorState(
                value,
                indicatorMaxSize,
                spacing,
                positionMap,
                this,
                maxVisibleCount
            )
            indicatorLayout = layout
            indicatorSizes = IntArray(value)
            // Each size starts at its state's resting size, so the first draw needs no animation.
            layout.states.forEachIndexed { i, state -> indicatorSizes[i] = layout.getStateSize(state) }
            animators = Array(value) { ValueAnimator() }
            invalidate()
        }
    // endregion
}
