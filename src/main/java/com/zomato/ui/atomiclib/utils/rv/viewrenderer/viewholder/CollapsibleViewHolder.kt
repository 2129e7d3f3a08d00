package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.CollapsibleItemClickListener

/**
 * Holds a "see more / see less" row; a tap on it tells [listener] with the row's data (the case a
 * merged click dispatcher also holds for it).
 */
class CollapsibleViewHolder(itemView: View, val listener: CollapsibleItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    var collapsibleData: ZCollapsibleButtonRendererData? = null

    init {
        itemView.setOnClickListener { listener?.onCollapsibleItemClicked(collapsibleData) }
    }
}
