package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Lays items out on a grid of square cells, [spanCount] across (vertical) or down (horizontal).
 * Each item takes the cells its [spanSizeLookup] gives and goes to the first free place, scanning
 * row by row; the grid scrolls along its long axis. Cells are sized from the list's width (or
 * [rvWidth] before it is measured, or the screen width).
 */
class StaggeredGridRvLayoutManager(
    val orientation: Orientation,
    val spanCount: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** Gives each position its span (1 x 1 when not set). */
    class SpanSizeLookup(val spanSizeLookup: (Int) -> StaggeredSpan) {
        fun getSpanSize(position: Int): StaggeredSpan = spanSizeLookup(position)
    }

    var spanSizeLookup: SpanSizeLookup? = null
    /** The list's width, when known before layout (Int.MIN_VALUE when not). */
    var rvWidth: Int = Int.MIN_VALUE
    /** Whether items keep their places when the data changes (they are placed again in order either way). */
    var stableItemOrder: Boolean = false

    private var scroll = 0
    private var contentLength = 0
    private val itemRects = ArrayList<Rect>()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    /** The side of one cell, in pixels. */
    val cellSize: Int
        get() {
            val across = when (orientation) {
                Orientation.VERTICAL -> when {
                    width != 0 -> width - paddingLeft - paddingRight
                    rvWidth != Int.MIN_VALUE -> rvWidth - paddingLeft - paddingRight
                    else -> AtomicViewUtils.getScreenWidth() - paddingLeft - paddingRight
                }
                Orientation.HORIZONTAL -> height - paddingTop - paddingBottom
            }
            return across / spanCount.coerceAtLeast(1)
        }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        placeItems(state.itemCount)
        val cell = cellSize
        contentLength = (itemRects.maxOfOrNull { it.bottom } ?: 0) * cell
        scroll = scroll.coerceIn(0, (contentLength - visibleLength()).coerceAtLeast(0))
        for (i in 0 until state.itemCount) {
            val rect = itemRects[i]
            val view = recycler.getViewForPosition(i)
            addView(view)
            val widthPx = (if (orientation == Orientation.VERTICAL) rect.width() else rect.height()) * cell
            val heightPx = (if (orientation == Orientation.VERTICAL) rect.height() else rect.width()) * cell
            measureChildWithMargins(
                view,
                width - widthPx.coerceAtMost(width),
                height - heightPx.coerceAtMost(height)
            )
            layoutItem(view, rect, cell)
        }
    }

    /** Grid cells (in cell units, across x down) of each item, first fit in reading order. */
    private fun placeItems(count: Int) {
        itemRects.clear()
        val occupied = HashSet<Long>()
        fun free(x: Int, y: Int, w: Int, h: Int): Boolean {
            for (i in x until x + w) for (j in y until y + h) if (occupied.contains(key(i, j))) return false
            return true
        }
        for (position in 0 until count) {
            val span = spanSizeLookup?.getSpanSize(position) ?: StaggeredSpan()
            val w = span.width.coerceIn(1, spanCount.coerceAtLeast(1))
            val h = span.height.coerceAtLeast(1)
            var y = 0
            var placed: Rect? = null
            while (placed == null) {
                for (x in 0..(spanCount - w)) {
                    if (free(x, y, w, h)) { placed = Rect(x, y, x + w, y + h); break }
                }
                y++
            }
            for (i in placed.left until placed.right) for (j in placed.top until placed.bottom) occupied.add(key(i, j))
            itemRects.add(placed)
        }
    }

    private fun key(x: Int, y: Int): Long = (y.toLong() shl 32) or (x.toLong() and 0xffffffffL)

    private fun layoutItem(view: View, rect: Rect, cell: Int) {
        when (orientation) {
            Orientation.VERTICAL -> layoutDecorated(
                view, paddingLeft + rect.left * cell, paddingTop + rect.top * cell - scroll,
                paddingLeft + rect.right * cell, paddingTop + rect.bottom * cell - scroll
            )
            Orientation.HORIZONTAL -> layoutDecorated(
                view, paddingLeft + rect.top * cell - scroll, paddingTop + rect.left * cell,
                paddingLeft + rect.bottom * cell - scroll, paddingTop + rect.right * cell
            )
        }
    }

    private fun visibleLength() = if (orientation == Orientation.VERTICAL) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight

    private fun scrollBy(delta: Int): Int {
        val max = (contentLength - visibleLength()).coerceAtLeast(0)
        val consumed = (scroll + delta).coerceIn(0, max) - scroll
        scroll += consumed
        if (orientation == Orientation.VERTICAL) offsetChildrenVertical(-consumed) else offsetChildrenHorizontal(-consumed)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx)
}
