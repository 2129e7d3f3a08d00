package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View

/**
 * Renders text snippet type 11 items (ZTextSnippetType11Data) as TextSnippetType11View views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class TextSnippetType11VR @JvmOverloads constructor(
    val interaction: TextSnippetType11View.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZTextSnippetType11Data>(ZTextSnippetType11Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTextSnippetType11Data> {
        val view = TextSnippetType11View(parent.context, interaction = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
