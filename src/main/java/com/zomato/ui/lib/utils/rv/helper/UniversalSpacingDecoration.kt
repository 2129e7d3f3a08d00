package com.zomato.ui.lib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Puts spacing px between the items of a horizontal list, none before the first.
 */
class UniversalSpacingDecoration(
    private val spacing: Int,
    private val adapter: UniversalAdapter?
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) outRect.left = spacing
    }
}
