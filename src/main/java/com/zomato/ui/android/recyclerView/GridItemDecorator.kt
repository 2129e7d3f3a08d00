package com.zomato.ui.android.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R

/**
 * Spaces the tiles of a grid: each tile gets half the gap on its inner sides and the full gap on
 * the grid's outer edges, so all gaps come out equal.
 */
class GridItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = parent.resources.getDimensionPixelOffset(R.dimen.nitro_side_padding)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanSize = lookup.getSpanSize(position)
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = if (column == 0) gap else gap / 2
        outRect.right = if (column + spanSize == spanCount) gap else gap / 2
        outRect.bottom = gap
        if (lookup.getSpanGroupIndex(position, spanCount) == 0) outRect.top = gap
    }
}
