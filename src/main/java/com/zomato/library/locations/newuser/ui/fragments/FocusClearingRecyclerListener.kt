/*
 * Clears focus from a row's view when the RecyclerView recycles it, so a reused row does not carry
 * stale focus.
 */
package com.zomato.library.locations.newuser.ui.fragments

import androidx.recyclerview.widget.RecyclerView

class FocusClearingRecyclerListener: RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemView.hasFocus()) {
            holder.itemView.clearFocus()
        }
    }
}
