package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * spanCount defaults to 1, so the card spans a single column unless told otherwise.
 */
class MultilineTextSnippetType9Renderer(val interaction: MultilineTextSnippetType9.Interaction, spanCount: Int = 1): SnippetViewRenderer<MultilineTextSnippetDataType9>(MultilineTextSnippetDataType9::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MultilineTextSnippetDataType9> {
        val view = MultilineTextSnippetType9(parent.context, interaction = interaction)
        // The card is passed as both the holder's view and its binder, because it implements
        // DataBindable for this data type.
        return DelegatingViewHolder(view, view)
    }
}
