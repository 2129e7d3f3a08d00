package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType3View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DMXSnippetType3VR : SnippetViewRenderer<DmxSnippetDataType3>(
    DmxSnippetDataType3::class.java
) {

    /**
     * Each holder gets its own DmxSnippetType3View built from the parent's context. This renderer
     * takes no interaction, so no listener is attached here.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxSnippetDataType3> {
        val snippetType3View = DmxSnippetType3View(context = parent.context)
        return DelegatingViewHolder(snippetType3View, snippetType3View)

    }
}
