package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives each item the offsets its page's callback asks for (none when it gives null). */
class SnippetSpacingDecoration(private val callback: Callback) : RecyclerView.ItemDecoration() {

    interface Callback {
        /** The offsets of the item at [position], or null for none. */
        fun getSpacing(position: Int, parent: RecyclerView): Rect?
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        callback.getSpacing(position, parent)?.let { outRect.set(it) }
    }
}
