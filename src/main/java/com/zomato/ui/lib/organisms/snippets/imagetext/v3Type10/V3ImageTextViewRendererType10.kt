/*
 * Builds and binds the type-10 snippet for a RecyclerView. createViewHolder wires one view model,
 * the snippet view, its player implementation and the holder together. bindWithPayloads turns host
 * lifecycle payloads into video resume or pause calls on that view model.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

class V3ImageTextViewRendererType10(

    val listener: ZV3ImageTextSnippetType10.Interaction? = null

): SnippetViewRenderer<V3ImageTextSnippetDataType10>(V3ImageTextSnippetDataType10::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V3ImageTextSnippetDataType10> {

        // One view model is shared by the snippet and the player implementation, so both see the
        // same video state.
        val viewModel = V3ImageTextVideoVM()
        val snippet: ZV3ImageTextSnippetType10 = ZV3ImageTextSnippetType10(
            parent.context,
            videoVM = viewModel,
            interaction = listener
        )
        val playerView = snippet.findViewById<PlayerView>(R.id.playerView)
        val playerImplementation = DefaultToroPlayerImplementation(playerView,viewModel)
        snippet.toroImplementation = playerImplementation
        val holder = V3ImageTextViewHolder(playerImplementation, snippet)
        // The lambda reads adapterPosition each time it runs, so the player order follows the
        // item's current position rather than its position at creation.
        playerImplementation.playerOrderProvider = {
            holder.adapterPosition
        }
        return holder
    }

    override fun bindWithPayloads(data: V3ImageTextSnippetDataType10, holder: DelegatingViewHolder<V3ImageTextSnippetDataType10>?, payloads: List<Any>) {
        val type = data as V3ImageTextSnippetDataType10
        val videoSnippetHolder = holder as DelegatingViewHolder<*>
        super.bindWithPayloads(type, holder, payloads)

        // Resume or pause the video when the host lifecycle state changes
        payloads.forEach {
            // Only Lifecycle.State payloads act in this loop; other payload types are skipped
            // here.
            if (it is Lifecycle.State) {
                ((videoSnippetHolder.itemView) as? ZV3ImageTextSnippetType10)?.apply {
                    // RESUMED is tested first because isAtLeast(STARTED) is also true for RESUMED.
                    // So RESUMED resumes the video, STARTED pauses it, and CREATED or lower does
                    // nothing.
                    when {
                        it.isAtLeast(Lifecycle.State.RESUMED) -> {
                            videoVM?.resumeVideo()
                        }
                        it.isAtLeast(Lifecycle.State.STARTED) -> {
                            videoVM?.pauseVideo()
                        }
                    }
                }
            }
        }
    }
}
