package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2

/**
 * Renders tabular type 2 items (TabularSnippetType2Data) as TabularSnippetType2 views, which report
 * their cells' taps to the interaction. spanCount is how many items share the list's width.
 */
class TabularSnippetType2VR @JvmOverloads constructor(
    val interaction: TabularSnippetType2.TabularSnippetType2Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TabularSnippetType2Data>(TabularSnippetType2Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TabularSnippetType2Data> {
        val view = TabularSnippetType2(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
