/*
 * Supplies holders for TextSnippetType4Data items by building a TextSnippetType4 view from the
 * parent's context and the renderer's config. Every view created by one renderer receives the same
 * config, which may be null, and binding stays with SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Config
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data

class TextSnippetType4VR(private val config: TextSnippetType4Config? = null) :
    SnippetViewRenderer<TextSnippetType4Data>(TextSnippetType4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextSnippetType4Data> {
        val ta = TextSnippetType4(parent.context, config = config)
        // The same view fills both holder arguments.
        return DelegatingViewHolder(ta, ta)
    }
}
