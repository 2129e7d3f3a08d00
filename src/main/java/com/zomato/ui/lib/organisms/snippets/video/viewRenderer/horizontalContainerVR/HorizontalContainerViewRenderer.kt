/*
 * Renders HorizontalContainerData as a row whose nested horizontal list is driven by a separate
 * UniversalAdapter in each view holder, all built over the same child renderers. A full bind
 * installs a horizontal layout manager and the data's items. A payload bind applies insert or
 * remove updates to the nested adapter and keeps the data's list in step with it, so a later full
 * bind shows the edited list. Recycling empties the nested adapter.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LayoutHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

open class HorizontalContainerViewRenderer(private val childRenderers: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>) :
    BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(HorizontalContainerData::class.java) {

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val data : HorizontalContainerData = data as HorizontalContainerData
        with(holder as HorizontalContainerViewHolder?) {
            super.bindItem(data, this)
            this?.run {
               // A new layout manager is created on every full bind and replaces any earlier one,
               // so the nested list's scroll position is not kept across rebinds.
               val  layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
               recyclerView.setLayoutManager(layoutManager)
               recyclerView.adapter = adapter
               // A null item list binds as an empty one.
               adapter.setItems(data.horizontalListItems?: arrayListOf())
            }
        }
    }

    override fun bindWithPayloads(data : UniversalRvData, holder : RecyclerView.ViewHolder?, payloads : List<Any>){
        val data : HorizontalContainerData = data as HorizontalContainerData
        with(holder as HorizontalContainerViewHolder){
            super.bindWithPayloads(data, this, payloads)
                payloads.forEach { payload ->
                    val u = adapter
                    // After each change the data's list is replaced with the adapter's items
                    when(payload){
                        is HorizontalContainerUpdate.ItemChangedUpdate -> {
                            // A null position appends the item: with 3 items already in the
                            // adapter, it is inserted at index 3.
                            u.insertItem(payload.position ?: u.itemCount, payload.itemData)
                            u.items?.also {
                                data.horizontalListItems?.clear()
                                data.horizontalListItems?.addAll(it)
                            }
                        }
                        is HorizontalContainerUpdate.ItemRemovedUpdate -> {
                            u.removeItemAt(payload.position)
                            u.items?.also {
                                data.horizontalListItems?.clear()
                                data.horizontalListItems?.addAll(it)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Clears the nested adapter so a recycled row shows none of its old items until it is bound
     * again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as HorizontalContainerViewHolder?)?.adapter?.clearItems()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = HorizontalContainerViewHolder(
        LayoutHelper.inflateLayout(parent, R.layout.item_horizontal_container, parent, false, "inflate(...)"),
        childRenderers
    )

    /**
     * The payloads this renderer acts on; the when in bindWithPayloads ignores any other payload
     * type.
     */
    sealed class HorizontalContainerUpdate{
        class ItemChangedUpdate(val itemData: UniversalRvData, val position: Int? = null): HorizontalContainerUpdate()
        class ItemRemovedUpdate(val position: Int): HorizontalContainerUpdate()
    }
}
