/*
 * Builds views for DmxSnippetDataType3 items. Each holder wraps a new DmxSnippetType3View made
 * from the parent's context. The renderer passes on its optional interaction provider, and the
 * same view fills both DelegatingViewHolder arguments.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType3View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * The interaction defaults to null, so the renderer can be built without one; the view then
 * receives null.
 */
class DMXSnippetType3VR(val interaction: BaseSnippetInteractionProvider? = null) : SnippetViewRenderer<DmxSnippetDataType3>(
    DmxSnippetDataType3::class.java
) {

    /**
     * Each holder gets its own DmxSnippetType3View built from the parent's context; a card's click
     * action goes to the interaction.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxSnippetDataType3> {
        val snippetType3View = DmxSnippetType3View(context = parent.context)
        // The interaction is set before the holder is returned, so the view has it before the
        // first bind.
        snippetType3View.interaction = interaction
        return DelegatingViewHolder(snippetType3View, snippetType3View)

    }
}
