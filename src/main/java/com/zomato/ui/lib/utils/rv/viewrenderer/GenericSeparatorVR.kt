/*
 * Maps SnippetConfigSeparatorType items to GenericSeparatorView rows, passing the same view as
 * both arguments of the DelegatingViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.snippets.GenericSeparatorView

class GenericSeparatorVR : SnippetViewRenderer<SnippetConfigSeparatorType>(SnippetConfigSeparatorType::class.java){

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SnippetConfigSeparatorType> {
        // No layout params are set, and the superclass is built without a span count.
        val view = GenericSeparatorView(parent.context)
        return DelegatingViewHolder(view, view)
    }
}
