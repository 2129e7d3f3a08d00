/*
 * Every mutation helper changes items first and then sends the narrowest matching notify call.
 * Out-of-range positions or empty inputs make the call return without any change. appendAllItems,
 * removeItem and replaceItem route through the open position-based methods, so subclass overrides
 * also apply to them.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.TrackableItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RecyclableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * Base adapter holding the item list, with list mutation helpers that send the matching notify calls.
 *
 * Also forwards attach/detach/recycle callbacks to the holders and impression tracking to [TrackableItem]s.
 *
 * @param ITEM Type of data items
 * @param VH Type of ViewHolder created from items
 */
abstract class HelperAdapter<ITEM, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    /**
     * Changing this list directly sends no notify call, so the code that changes it must notify
     * the adapter itself, as BaseAdapter.submitItems does.
     */
    val items: ArrayList<ITEM> = arrayListOf()

    override fun getItemCount(): Int = items.size

    /**
     * Does nothing when the list is already empty, so no redundant full refresh is sent.
     */
    fun clearItems() {
        if (items.isEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    fun clearAllItems() = clearItems()

    /** Adds the items after the last one. */
    fun appendAllItems(items: List<ITEM>) = insertAllItems(this.items.size, items)

    /**
     * Returns null instead of throwing for positions outside 0 until itemCount.
     */
    open fun getItemOrNull(position: Int): ITEM? {
        return if (position in 0 until itemCount) {
            items[position]
        } else {
            null
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a bad position. Use getItemOrNull when the position may
     * be out of range.
     */
    open fun getItem(position: Int): ITEM {
        return items[position]
    }

    /**
     * Negative or too-large positions are ignored.
     */
    open fun removeItemAt(position: Int) {
        if (items.isEmpty()) return
        if (position < itemCount && position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * A position equal to itemCount appends, and anything outside 0..itemCount is ignored. With 3
     * items, position 3 appends and position 4 does nothing.
     */
    open fun insertItem(position: Int, item: ITEM) {
        if (position < 0 || position > itemCount) return
        if (position == itemCount) {
            items.add(item)
        } else {
            items.add(position, item)
        }
        notifyItemInserted(position)
    }

    /**
     * An empty list sends nothing. Otherwise one range notification covers list.size items
     * starting at position.
     */
    open fun insertAllItems(position: Int, list: List<ITEM>) {
        if (list.isEmpty()) return
        if (position < 0 || position > itemCount) return
        if (position == itemCount) {
            this.items.addAll(list)
        } else {
            this.items.addAll(position, list)
        }
        notifyItemRangeInserted(position, list.size)
    }

    fun removeItem(data: UniversalRvData) {
        if (items.isEmpty()) return
        // Viewing the list as List<Any?> lets indexOf accept a UniversalRvData whatever ITEM is.
        // Matching uses equals, and only the first equal entry is removed.
        val list: List<Any?> = items
        val position = list.indexOf(data)
        if (position >= 0) removeItemAt(position)
    }

    open fun removeRange(positionStart: Int, itemCount: Int) {
        // The parameter itemCount shadows the property, so the bound check uses this.itemCount.
        if (positionStart <= -1 || itemCount <= 0 || positionStart + itemCount > this.itemCount) return
        // Removing at positionStart repeatedly works because each removal shifts the next item
        // down. With start 2 and count 3, the items first at 2, 3 and 4 are removed.
        for (i in positionStart until positionStart + itemCount) {
            items.removeAt(positionStart)
        }
        notifyItemRangeRemoved(positionStart, itemCount)
    }

    fun setItems(newItems: List<ITEM>) {
        // An empty list is ignored rather than clearing the adapter. Use clearItems to empty it.
        if (newItems.isEmpty()) return
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    open fun setItemAt(index: Int, data: ITEM) {
        if (index <= -1 || index >= itemCount) return
        items[index] = data
        notifyItemChanged(index)
    }

    /**
     * The position is found with equals, so this replaces the first entry equal to item.
     */
    fun replaceItem(item: ITEM) {
        if (items.isEmpty()) return
        val position = items.indexOf(item)
        if (position >= 0) setItemAt(position, item)
    }

    companion object {

        @JvmStatic
        fun <ITEM> HelperAdapter<ITEM, *>.appendAllItems(items: List<ITEM>) {
            insertAllItems(this.items.size, items)
        }

        @JvmStatic
        fun UniversalAdapter.appendItem(item: UniversalRvData) {
            // items.size is a position that insertItem treats as an append.
            insertItem(this.items.size, item)
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        // adapterPosition can be -1 or past the end, so it is checked before indexing. An
        // impression is sent on every attach while shouldTrack returns true.
        if (holder.adapterPosition < items.size && holder.adapterPosition != -1) {
            val item = items[holder.adapterPosition]
            if (item is TrackableItem) {
                if (item.shouldTrack()) {
                    item.trackImpression(holder.adapterPosition)
                }
            }
            if (holder is ViewRenderer) {
                holder.onAttachToWindow()
            }
        }
    }

    /**
     * Detach is forwarded whatever the position, and final keeps subclasses from skipping it.
     */
    final override fun onViewDetachedFromWindow(holder: VH) {
        if (holder is ViewRenderer) {
            holder.onDetachFromWindow()
        }
    }

    /**
     * A RecyclableViewHolder receives itself as the argument.
     */
    override fun onViewRecycled(holder: VH) {
        if (holder is RecyclableViewHolder) {
            holder.onRecycled(holder)
        }
    }
}
