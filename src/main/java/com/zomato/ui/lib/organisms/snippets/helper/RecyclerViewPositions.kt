package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Positions of item views in their lists. */
object RecyclerViewPositions {
    /** The adapter position of an item view, or RecyclerView.NO_POSITION when it is not in a list. */
    @JvmStatic
    fun adapterPositionOf(view: View): Int =
        (view.parent as? RecyclerView)?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
}
