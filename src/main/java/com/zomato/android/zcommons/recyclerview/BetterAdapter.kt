/*
 * Base list adapter whose items carry their own view type, an id and a content string. ListAdapter
 * diffs new lists using those strings. getItemViewType passes each item's type to the subclass's
 * createItemViewHolder. Each bind casts the holder to RecyclerViewHolder and passes it the item.
 * Attaching a row fires impression tracking when its item wants it.
 */
package com.zomato.android.zcommons.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.TrackableItem

abstract class BetterAdapter<ITEM_T : BetterAdapter.Item> : ListAdapter<ITEM_T, ViewHolder>(
    GenericDiffCallback<ITEM_T>()
) {
    abstract fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerViewHolder<ITEM_T, *>

    interface Item : RecyclerItem {
        val content: String
        val id: String
    }

    final override fun getItemViewType(position: Int): Int {
        return getItem(position).getType()
    }

    /**
     * Equal ids tell DiffUtil it is the same row, so it moves instead of removing and inserting;
     * equal content then skips rebinding.
     */
    class GenericDiffCallback<T : Item> : DiffUtil.ItemCallback<T>() {
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.content == newItem.content
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.id == newItem.id
        }
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as RecyclerViewHolder<ITEM_T, *>).bind(getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    final override fun onViewAttachedToWindow(holder: ViewHolder) {
        // adapterPosition is -1 while an update is pending, so the range check keeps getItem from
        // throwing.
        val pos = (holder as RecyclerViewHolder<*, *>).adapterPosition
        if (pos >= 0 && pos < itemCount) {
            val item = getItem(pos) as? TrackableItem
            if (item != null && item.shouldTrack()) {
                item.trackImpression(pos)
            }
        }
    }
}
