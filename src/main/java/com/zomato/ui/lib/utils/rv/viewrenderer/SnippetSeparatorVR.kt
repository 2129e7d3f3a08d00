/*
 * Shows SnippetConfigSeparatorType items with a SnippetConfigSeparatorTypeView created in code.
 * Binding is inherited from SnippetViewRenderer, as there is no override.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.snippets.SnippetConfigSeparatorTypeView

class SnippetSeparatorVR : SnippetViewRenderer<SnippetConfigSeparatorType>(SnippetConfigSeparatorType::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SnippetConfigSeparatorType> {
        val context = parent.context
        val v = SnippetConfigSeparatorTypeView(context)
        // The view serves as both holder arguments.
        return DelegatingViewHolder(v, v)
    }

}
