/*
 * A view holder for a row that hosts a nested horizontal video list. It builds one
 * UniversalAdapter over the given child renderers. It then sets up the NestedContainer found by id
 * with the autoplay selector, the video cache manager, and spacing drawn from the adapter's items.
 * The renderer attaches the adapter and a layout manager later, at bind time.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.lib.organisms.snippets.video.toro.widget.NestedContainer
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils

class HorizontalContainerViewHolder(itemView: View, renderers : List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>) :
    RecyclerView.ViewHolder(itemView) {
    val adapter = UniversalAdapter(renderers)
    val recyclerView = itemView.findViewById<NestedContainer>(R.id.rv).apply {
        setPlayerSelector(VideoUtils.autoplaySelector)
        setCacheManager(VideoCacheManager)
        addItemDecoration(SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
            override fun getSpacingConfiguration(position: Int, itemView: View, parent: RecyclerView): SpacingConfiguration? {
                // The adapter is read each time spacing is requested, so the result follows later
                // item changes; an item that is not a SpacingConfiguration gives null.
                return ListUtils2.safeGet(position, this@HorizontalContainerViewHolder.adapter.items) as? SpacingConfiguration
            }

        }))
    }
}
