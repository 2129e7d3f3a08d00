/*
 * Builds view holders that draw MultilineTextSnippetDataType10 items with a
 * MultiLineTextSnippetType10 view.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * spanCount defaults to 1 and is passed to the base renderer together with the data class this
 * renderer handles.
 */
class MultilineTextSnippetDataType10Renderer(private val interaction: MultiLineTextSnippetType10.MultiLineTextSnippetType10Interaction, spanCount: Int=1) : SnippetViewRenderer<MultilineTextSnippetDataType10>(MultilineTextSnippetDataType10::class.java, spanCount)  {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MultilineTextSnippetDataType10> {
        // Each holder gets a new view that shares the renderer's interaction and is sized to full
        // width and content height.
        val view = MultiLineTextSnippetType10(parent.context, interaction = interaction).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)}
        return DelegatingViewHolder(view,view)
    }

}
