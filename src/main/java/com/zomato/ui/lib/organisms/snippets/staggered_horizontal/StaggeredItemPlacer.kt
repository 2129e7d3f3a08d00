/*
 * Packs items onto a grid whose unit is one span cell, using a list of maximal free rectangles.
 * The list starts as one rect that is `spanCount` cells across and unbounded along the scroll
 * axis. `placeItem` reuses the cached rect for an index, or takes the first free rect whose corner
 * fits the span. It then records that rect and carves it out of the free list. `columnWidth`
 * converts one span unit to pixels for the layout manager.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class StaggeredItemPlacer(
    private val layoutManager: StaggeredGridRvLayoutManager,
    private val orientation: StaggeredGridRvLayoutManager.Orientation,
) {
  private val helper = StaggeredRectComparator(this)
  private val spanSizes = mutableMapOf<Int, StaggeredSpan>()
  private val rectsByIndex = mutableMapOf<Int, Rect>()
  private val freeRects: MutableList<Rect> = mutableListOf()

  /**
   * Width sources are tried in order: the measured width, then `rvWidth` unless it holds the
   * `Int.MIN_VALUE` sentinel, then the screen width. Example: 1080 wide with 20 padding on each
   * side and spanCount 2 gives 1040 / 2 = 520f.
   */
  val columnWidth: Float
    get() {
      val width =
          when (orientation) {
            StaggeredGridRvLayoutManager.Orientation.VERTICAL ->
                when {
                  layoutManager.width != 0 ->
                      layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight
                  layoutManager.rvWidth != Int.MIN_VALUE ->
                      layoutManager.rvWidth - layoutManager.paddingLeft - layoutManager.paddingRight
                  else -> AtomicViewUtils.getScreenWidth() - layoutManager.paddingLeft - layoutManager.paddingRight
                }
            else -> {
              layoutManager.height - layoutManager.paddingTop - layoutManager.paddingBottom
            }
          }
      return width.toFloat() /
          layoutManager.spanCount
    }

  init {
    freeRects.add(
        when (orientation) {
          // Coordinates are in span units, so spanCount 2 gives x from 0 to 2 and unlimited y.
          StaggeredGridRvLayoutManager.Orientation.VERTICAL -> Rect(0, 0, layoutManager.spanCount, Int.MAX_VALUE)
          else -> Rect(0, 0, Int.MAX_VALUE, layoutManager.spanCount)
        })
  }

  /** Returns the known rect for [index], else the first free rect position that fits [span]. */
  fun placeItem(index: Int, span: StaggeredSpan): Rect {
    // The cached lookup means each index keeps the same rect on later calls.
    return rectsByIndex[index] ?: run {
      // The span must fit at some free rect's top-left corner, or `first` throws
      // `NoSuchElementException`; for example, a span wider than spanCount never fits.
      val maxRect = freeRects.first {
        it.contains(Rect(it.left, it.top, it.left + span.width, it.top + span.height))
      }
      Rect(maxRect.left, maxRect.top, maxRect.left + span.width , maxRect.top + span.height).also {
        rectsByIndex[index] = it
        subtractFromFreeRects(it)
      }
    }
  }

  /**
   * Each free rect that strictly overlaps the placed rect is replaced by up to four full-length
   * pieces: left, right, above and below. Example: free (0,0,2,MAX) minus placed (0,0,1,1) leaves
   * (1,0,2,MAX) and (0,1,2,MAX).
   */
  private fun subtractFromFreeRects(placed: Rect) {
    val pieces = mutableListOf<Rect>()
    val iterator = freeRects.iterator()
    while (iterator.hasNext()) {
      val free = iterator.next()
      if (!Rect.intersects(free, placed)) continue
      iterator.remove()
      if (placed.left > free.left) pieces.add(Rect(free.left, free.top, placed.left, free.bottom))
      if (placed.right < free.right) pieces.add(Rect(placed.right, free.top, free.right, free.bottom))
      if (placed.top > free.top) pieces.add(Rect(free.left, free.top, free.right, placed.top))
      if (placed.bottom < free.bottom) pieces.add(Rect(free.left, placed.bottom, free.right, free.bottom))
    }
    // Duplicates are dropped first, so the `it != rect` test only skips the rect itself. Any rect
    // inside another is then removed, keeping only maximal ones.
    val kept = (freeRects + pieces).distinct()
    freeRects.clear()
    freeRects.addAll(kept.filter { rect -> kept.none { it != rect && it.contains(rect) } })
    // The sort makes `first()` in `placeItem` pick the topmost, then leftmost, free slot for
    // vertical lists, or the leftmost, then topmost, for horizontal ones.
    freeRects.sortWith(
        when (orientation) {
          StaggeredGridRvLayoutManager.Orientation.VERTICAL -> compareBy<Rect>({ it.top }, { it.left })
          else -> compareBy<Rect>({ it.left }, { it.top })
        })
  }
}
