/*
 * Creates holders for V2ImageTextSnippetDataType59 rows. Each call builds a
 * ZV2ImageTextSnippetType59 from the parent's context and the optional config, then wraps it as a
 * DelegatingViewHolder. spanCount is only forwarded to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetType59Config
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59

class V2ImageTextSnippetType59VR(
    val snippetConfig: V2ImageTextSnippetType59Config? = null,
    spanCount: Int = 1,
) : SnippetViewRenderer<V2ImageTextSnippetDataType59>(
    V2ImageTextSnippetDataType59::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType59> {
        // Every view gets the same config reference, so all rows share one config object, or null
        // when none was given.
        val view = ZV2ImageTextSnippetType59(context = parent.context, config = snippetConfig)
        return DelegatingViewHolder(view, view)
    }
}
