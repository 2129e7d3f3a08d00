/*
 * Renders item-selection snippets through a DelegatingViewHolder around an ItemSelectionV2View. A
 * full bind is left to SnippetViewRenderer. A CountPayload only moves the view's stepper to a new
 * count, without rebinding the rest of the item.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.snippets.ItemSelectionV2View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ItemSelectionV2VR(val config: ItemSelectionV2View.ItemSelectionV2Config? = null) : SnippetViewRenderer<ItemSelectionV2Data>(ItemSelectionV2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ItemSelectionV2Data> {
        val view = ItemSelectionV2View(parent.context, config)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: ItemSelectionV2Data, holder: DelegatingViewHolder<ItemSelectionV2Data>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach {
            if (it is ItemSelectionPayload.CountPayload) {
                (holder?.itemView as? ItemSelectionV2View)?.let { view ->
                    view.stepper?.count = it.count
                }
            }
        }
    }

    sealed class ItemSelectionPayload {
        /**
         * Carries only the new stepper count. With several CountPayloads in one list, the last one
         * sets the final count.
         */
        class CountPayload(val count: Int): ItemSelectionPayload()
    }

}
