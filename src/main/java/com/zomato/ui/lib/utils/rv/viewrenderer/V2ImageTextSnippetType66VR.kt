package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data

/**
 * Renders type 66 data. spanCount goes to the base renderer. snippetConfig is passed to every
 * created view as its interaction.
 */
class V2ImageTextSnippetType66VR(
    private val snippetConfig: V2ImageTextSnippetType66.V2ImageTextSnippetType66Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetType66Data>(
    V2ImageTextSnippetType66Data::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType66Data> {
        // Every view is created with the renderer's config.
        val view = V2ImageTextSnippetType66(
            context = parent.context,
            interaction = snippetConfig
        )
        return DelegatingViewHolder(view, view)
    }
}
