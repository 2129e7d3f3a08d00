/*
 * Plugs the type 29 snippet into a recycler adapter. Each new view holder gets a fresh
 * V3ImageTextSnippetView carrying this renderer's interaction, and spanCount goes to the base
 * renderer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class V3ImageTextViewRendererType29(
    spanCount: Int = 1,
    private val interaction: V3ImageTextSnippetView.Interaction? = null
) : SnippetViewRenderer<V3ImageTextSnippetDataType29>(V3ImageTextSnippetDataType29::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V3ImageTextSnippetDataType29> {
        val view = V3ImageTextSnippetView(parent.context, interaction = interaction)
        // The same view is passed twice, as the item view and as the DataBindable that receives
        // bound data.
        return DelegatingViewHolder(view, view)
    }
}
