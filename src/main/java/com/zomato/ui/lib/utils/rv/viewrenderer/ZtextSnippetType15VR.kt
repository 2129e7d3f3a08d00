package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15

/**
 * Renders text snippet type 15 rows (TextSnippetType15Data) as TextSnippetType15 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ZtextSnippetType15VR @JvmOverloads constructor(
    val interaction: TextSnippetType15.TextSnippetType15Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TextSnippetType15Data>(TextSnippetType15Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextSnippetType15Data> {
        val view = TextSnippetType15(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
