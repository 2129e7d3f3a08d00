/*
 * Builds views for DmxSnippetDataType2 items. Each holder wraps a new DmxSnippetType2View made
 * from the parent's context, with the non-null button click listener passed in through its
 * constructor. The same view fills both DelegatingViewHolder arguments.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType2
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxSnippetType2VR(val interaction: DmxSnippetType2View.ButtonClickListener) : SnippetViewRenderer<DmxSnippetDataType2>(DmxSnippetDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxSnippetDataType2> {

        // The listener is a constructor argument here rather than a property set afterward, so the
        // view has it from creation.
        val snippetType2View = DmxSnippetType2View(
            context = parent.context, listener = interaction
        )
        return DelegatingViewHolder(snippetType2View, snippetType2View)
    }
}
