package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * SpanSizeLookup for StaggeredGridRvLayoutManager.
 *
 * Items take their width and height from the section at the same position (1 if missing);
 * positions without an item span [columnCount] columns.
 */
internal class StaggeredSpanLookup(
  private val holder: StaggeredListViewHolder,
  private val columnCount: Int,
) : (Int) -> StaggeredSpan {
  override operator fun invoke(position: Int): StaggeredSpan {
    // Sections are matched to adapter items by index, so sectionsData must follow itemList order.
    // With columnCount 3, a null item spans 3 columns by 1 row.
    return when (holder.adapter.getItemOrNull(position)) {
      is UniversalRvData -> StaggeredSpan(
        width = holder.data?.sectionsData?.let { ListUtils2.getItemOrNull(position, it) }?.width ?: 1,
        height = holder.data?.sectionsData?.let { ListUtils2.getItemOrNull(position, it) }?.height ?: 1)
      else -> StaggeredSpan(
        width = columnCount,
        height = 1)
    }
  }
}
