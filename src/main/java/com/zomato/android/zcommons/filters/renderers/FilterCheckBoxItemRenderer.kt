/*
 * Renders a checkbox row for one filter item in a RecyclerView. The renderer handles Data items
 * and creates a CheckBoxViewHolder wired to the selection listener. It passes the wrapped item to
 * the holder's bind on a full bind, and again whenever a Data instance arrives as a payload.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterSelectionListener
import com.zomato.android.zcommons.filters.viewholders.CheckBoxViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FilterCheckBoxItemRenderer(
    private val listener: FilterSelectionListener<FilterObject.FilterItem>?
) : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(Data::class.java) {

    data class Data(
        val paramData: FilterObject.FilterItem?
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup) = CheckBoxViewHolder(parent, listener)

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        data as Data
        (holder as CheckBoxViewHolder?)?.bind(data.paramData)
    }

    override fun bindWithPayloads(
        data: UniversalRvData,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        data as Data
        super.bindWithPayloads(data, holder, payloads)
        // Only payloads that are Data rebind the holder, and they bind with the payload's item
        // rather than the one in data. Payloads of any other type are ignored here.
        payloads.forEach {
            when (it) {
                is Data -> (holder as CheckBoxViewHolder).bind(it.paramData)
            }
        }
    }
}
