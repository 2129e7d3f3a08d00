/*
 * Shows ZTabularSnippetType1Data items with a TabularSnippetType1 view created from the parent's
 * context. There is no bind override, so data flows through SnippetViewRenderer's inherited
 * binding.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data

class TabularSnippetType1VR : SnippetViewRenderer<ZTabularSnippetType1Data>(ZTabularSnippetType1Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTabularSnippetType1Data> {
        val context = parent.context
        val v = TabularSnippetType1(context)
        // The holder is built from the view alone, with no second argument.
        return DelegatingViewHolder(v)
    }
}
