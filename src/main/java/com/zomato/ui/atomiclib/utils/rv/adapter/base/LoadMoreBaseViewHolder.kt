package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of the row at the end of a list that shows more items are loading, or failed to. */
abstract class LoadMoreBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindLoader()
    abstract fun onLoadFailed(item: Any?, message: String?)
    abstract fun onLoadCompleted(item: Any?)
}
