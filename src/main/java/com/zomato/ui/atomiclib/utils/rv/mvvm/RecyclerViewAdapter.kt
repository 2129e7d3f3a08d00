/*
 * Keeps the rows' data in one items list, which RecyclerView reads through getItemCount,
 * getItemViewType and onBindViewHolder. setData replaces the whole list and redraws every row,
 * while addData appends and announces only the inserted range.
 */
package com.zomato.ui.atomiclib.utils.rv.mvvm

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

/**
 * An adapter of RecyclerItems whose rows are RecyclerViewHolders: a subclass makes the holder for
 * each item type, and each row is bound with its item.
 */
abstract class RecyclerViewAdapter<T : RecyclerItem?> : RecyclerView.Adapter<RecyclerViewHolder<*, *>>() {

    @JvmField
    val items: ArrayList<T> = ArrayList()

    abstract fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder<*, *>?

    open fun onBindItemViewHolder(holder: RecyclerViewHolder<*, *>, position: Int) {
        // The cast assumes the holder built for a view type accepts the item stored at that
        // position.
        @Suppress("UNCHECKED_CAST")
        (holder as RecyclerViewHolder<T, *>).setData(items[position])
    }

    fun setData(data: List<T>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(data: List<T>) {
        val start = items.size
        items.addAll(data)
        // start is the size before appending. For example, 5 items plus 3 new ones give
        // notifyItemRangeInserted(5, 3).
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * A null item falls back to view type 0.
     */
    override fun getItemViewType(position: Int): Int = items[position]?.getType() ?: 0

    override fun getItemCount(): Int = items.size

    /**
     * A subclass that returns null for a view type makes creation fail with
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*, *> =
        onCreateItemViewHolder(parent as RecyclerView, viewType)
            ?: throw IllegalArgumentException("no holder for view type $viewType")

    override fun onBindViewHolder(holder: RecyclerViewHolder<*, *>, position: Int) =
        onBindItemViewHolder(holder, position)
}
