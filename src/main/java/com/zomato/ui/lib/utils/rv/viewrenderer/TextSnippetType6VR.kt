/*
 * Creates holders for ZTextSnippetType6Data. Each TextSnippetType6View is built, given its layout
 * through AtomicViewUtils and wrapped in a DelegatingViewHolder, while binding and payload
 * handling come from SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data

/**
 * Renders ZTextSnippetType6Data rows. The optional config, the views' interaction, is passed
 * unchanged to every created view.
 */
class TextSnippetType6VR(
    val config: TextSnippetType6View.TextSnippetType6ViewInteraction? = null
) : SnippetViewRenderer<ZTextSnippetType6Data>(
    ZTextSnippetType6Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTextSnippetType6Data> {
        val itemView = TextSnippetType6View(parent.context, interaction = config)
        // Applied once per holder at creation, so rebinding a recycled holder does not repeat this
        // call.
        AtomicViewUtils.setViewLayout(itemView, 1.0f, 1)
        // Unlike the renderers that pass the view twice, this holder is built from the view alone.
        return DelegatingViewHolder(itemView)
    }
}
