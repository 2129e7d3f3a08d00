/*
 * Adapts a horizontal list renderer to info rail type 13 items: view holder creation is handed
 * entirely to an inner HorizontalListVR, and binding runs the base renderer's bind first and then
 * the inner one. The child renderers given to the constructor draw the cards inside the rail.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type13

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * Renders info rail type 13: a horizontal rail whose cards are drawn by the given renderers (a
 * horizontal list renderer for ZInfoRailType13Data).
 */
@Suppress("UNCHECKED_CAST")
class ZInfoRailType13VR(renderers: List<BaseViewRenderer2<*, *>>) :
    BaseViewRenderer2<HorizontalRvData, RecyclerView.ViewHolder>(ZInfoRailType13Data::class.java) {

    /**
     * The inner renderer is keyed to the same data class, and the renderer list is cast unchecked
     * to the element type it expects.
     */
    private val rail = HorizontalListVR(
        renderers as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
        clazz = ZInfoRailType13Data::class.java
    )

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = rail.createViewHolder(parent)

    override fun bindItem(item: HorizontalRvData, holder: RecyclerView.ViewHolder?) {
        // The base bind runs first; the inner bind runs only for a HorizontalListViewHolder, so a
        // null or other holder gets just the base bind.
        super.bindItem(item, holder)
        (holder as? HorizontalListViewHolder)?.let { rail.bindItem(item, it) }
    }
}
