/*
 * Creates holders for V2ImageTextSnippetType64Data rows. Each call builds a
 * V2ImageTextSnippetType64 with the parent's context and the optional config, then wraps it in a
 * DelegatingViewHolder whose two arguments are the same view. spanCount is passed only to the base
 * renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Config
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data

class V2ImageTextSnippetType64VR(
    val snippetConfig: V2ImageTextSnippetType64Config? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetType64Data>(
    V2ImageTextSnippetType64Data::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType64Data> {
        // A null snippetConfig is passed through as is; this renderer supplies no default config
        // of its own.
        val view = V2ImageTextSnippetType64(
            context = parent.context,
            config = snippetConfig
        )

        return DelegatingViewHolder(view, view)
    }
}
