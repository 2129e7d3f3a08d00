/*
 * Supplies view holders for TextButtonSnippetDataType3 items. Each holder wraps a new
 * TextButtonSnippetView that shares this renderer's interaction and is laid out at full width with
 * wrapped height.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Renders text button snippets (TextButtonSnippetDataType3) as TextButtonSnippetView views, which
 * report taps to the interaction.
 */
class TextButtonSnippetType3VR @JvmOverloads constructor(
    val interaction: TextButtonSnippetView.TextButtonSnippetViewInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TextButtonSnippetDataType3>(TextButtonSnippetDataType3::class.java, spanCount) {

    /**
     * A new view is built for every holder; the interaction is handed over at construction time,
     * so changing it on the renderer later does not reach views that already exist.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextButtonSnippetDataType3> {
        val view = TextButtonSnippetView(parent.context, null, 0, interaction)
        // The layout params are set here because the view has no parent yet.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view fills both DelegatingViewHolder arguments.
        return DelegatingViewHolder(view, view)
    }
}
