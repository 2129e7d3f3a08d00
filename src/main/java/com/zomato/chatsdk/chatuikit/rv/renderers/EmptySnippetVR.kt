/*
 * Renders blank spacer rows whose height comes from the item data.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LayoutHelper
import com.zomato.chatsdk.chatuikit.data.EmptySnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PlainViewHolder

class EmptySnippetVR : BaseViewRenderer2<EmptySnippetData, PlainViewHolder>(EmptySnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): PlainViewHolder {
        return PlainViewHolder(LayoutHelper.inflateLayout(parent, R.layout.layout_empty_space, parent, false, "inflate(...)"))
    }

    override fun bindItem(item: EmptySnippetData, holder: PlainViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {
            val value = item.height
            // The value goes straight into the existing layout params, which Android reads as
            // pixels or as a MATCH_PARENT/WRAP_CONTENT constant. If the view has no params, the
            // height is not applied.
            itemView.layoutParams?.height = (value)
        }
    }

}
