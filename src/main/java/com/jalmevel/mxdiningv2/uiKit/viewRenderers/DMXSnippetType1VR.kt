/*
 * Builds views for DMXSnippetType1Data items in the snippet list. Each holder gets a fresh
 * DmxSnippetType1View made from the parent's context. The renderer's interaction, which may be
 * null, is handed to that view, and the same view is passed as both arguments of
 * DelegatingViewHolder.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DMXSnippetType1VR(
    val interaction: DmxSnippetType1View.Interaction?
) : SnippetViewRenderer<DMXSnippetType1Data> (
    DMXSnippetType1Data::class.java,
){
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DMXSnippetType1Data> {
        val snippetType1View = DmxSnippetType1View(context = parent.context).apply {
            // Inside apply the receiver is the view, so a plain `interaction` would mean the
            // view's own property and assign it to itself; the labeled this picks the renderer's
            // value.
            this.interaction = this@DMXSnippetType1VR.interaction
        }

        return DelegatingViewHolder(snippetType1View, snippetType1View)
    }
}
