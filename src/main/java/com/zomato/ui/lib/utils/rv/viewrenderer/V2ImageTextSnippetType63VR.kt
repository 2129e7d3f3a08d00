/*
 * Creates holders for V2ImageTextSnippetType63Data rows. Each call builds a
 * V2ImageTextSnippetType63View with the parent's context and the possibly null Interaction, then
 * wraps it in a DelegatingViewHolder. spanCount is forwarded unchanged to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View

class V2ImageTextSnippetType63VR(
    val snippetConfig: V2ImageTextSnippetType63View.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetType63Data>(
    V2ImageTextSnippetType63Data::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType63Data> {
        // All views from one renderer receive the same Interaction instance, or null when none was
        // given.
        val view = V2ImageTextSnippetType63View(
            context = parent.context,
            interaction = snippetConfig
        )

        return DelegatingViewHolder(view, view)
    }
}
