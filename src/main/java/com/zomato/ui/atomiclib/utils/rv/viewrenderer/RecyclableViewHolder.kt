package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView

/** A view holder that releases what it holds when the list recycles it. */
interface RecyclableViewHolder {
    fun onRecycled(holder: RecyclerView.ViewHolder)
}
