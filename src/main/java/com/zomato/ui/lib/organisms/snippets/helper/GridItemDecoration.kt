package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R

/**
 * Spaces the items of a grid or row: each item for which [shouldAddSpacing] holds (given its
 * adapter position) gets the base spacing on its start side.
 */
class GridItemDecoration(
    context: Context,
    private val shouldAddSpacing: (Int) -> Boolean = { true }
) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && shouldAddSpacing(position)) outRect.left = spacing
    }
}
