package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View

/**
 * Renders button snippets (TextButtonSnippetType5Data) as TextButtonSnippetType5View views, which
 * report taps to the interaction. spanCount is how many items share the list's width (1 in a
 * vertical list).
 */
class ButtonSnippetRenderer @JvmOverloads constructor(
    val interaction: TextButtonSnippetType5View.TextButtonType5Listener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TextButtonSnippetType5Data>(TextButtonSnippetType5Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextButtonSnippetType5Data> {
        val view = TextButtonSnippetType5View(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
