/*
 * Creates holders for TextSnippetType3Data items: each new holder gets a fresh
 * TextSnippetType3View built with the parent's context and the renderer's optional interaction.
 * Binding is not overridden here, so it stays with SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

class TextSnippetType3VR(val config: TextSnippetInteraction? = null) :
    SnippetViewRenderer<TextSnippetType3Data>(TextSnippetType3Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextSnippetType3Data> {
        val itemView = TextSnippetType3View(parent.context, interaction = config)
        // The single view is given to DelegatingViewHolder in both argument positions.
        return DelegatingViewHolder(itemView, itemView)
    }
}
