package com.zomato.ui.atomiclib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * [UniversalAdapter] variant that simulates infinite scrolling by routing all index
 * operations through `position % items.size`.
 *
 * Starts at an initial scroll position near the middle that is a multiple of the real item count.
 * [getItemCount] returns a fixed value (500) for any non-empty list; all item
 * lookups wrap around via modulo.
 *
 * Note: [getItemCount] returns 500 for any non-empty list — do not rely on it for `isEmpty()` checks.
 */
class InfiniteUniversalAdapter(
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : UniversalAdapter(list) {

    /**
     * All index operations wrap by the real list size, so a large adapter position maps back into
     * items.
     */
    override fun getItemOrNull(position: Int): UniversalRvData? = super.getItemOrNull(position % dataSize)

    override fun getItem(position: Int): UniversalRvData = super.getItem(position % dataSize)

    override fun removeItemAt(position: Int) {
        super.removeItemAt(position % dataSize)
    }

    override fun removeRange(positionStart: Int, itemCount: Int) {
        // Only the start is wrapped. The range check still uses the real size, so a range crossing
        // the list end is ignored.
        super.removeRange(positionStart % dataSize, itemCount)
    }

    override fun setItemAt(index: Int, data: UniversalRvData) {
        super.setItemAt(index % dataSize, data)
    }

    /**
     * Returns a multiple of the list size so the first visible row is item 0. For example, with 6
     * items: center = 3 + 250 = 253, and 253 − 253 % 6 = 252.
     */
    override fun getInitialScrollPosition(): Int {
        val s = if (dataSize != 0) dataSize else 1
        val center = s / 2 + 250
        return center - center % s
    }

    private val dataSize: Int
        get() = items.size

    /**
     * Fixed row count that bounds the scroll range. The real size is dataSize.
     */
    override fun getItemCount(): Int = if (dataSize == 0) 0 else 500

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position % dataSize)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position % dataSize, payloads)
    }

    override fun insertItem(position: Int, item: UniversalRvData) {
        super.insertItem(if (position == dataSize) position else position % dataSize, item)
    }

    override fun insertAllItems(position: Int, list: List<UniversalRvData>) {
        super.insertAllItems(if (position == dataSize) position else position % dataSize, list)
    }
}
