package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4V2View
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Renders snippet header type 4 (v2) rows (SnippetHeaderType4DataV2) as SnippetHeaderType4V2View views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ZSnippetHeaderType4V2ViewRenderer @JvmOverloads constructor(
    val interaction: SnippetHeaderType4V2View.SnippetHeaderType4Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<SnippetHeaderType4DataV2>(SnippetHeaderType4DataV2::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SnippetHeaderType4DataV2> {
        val view = SnippetHeaderType4V2View(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
