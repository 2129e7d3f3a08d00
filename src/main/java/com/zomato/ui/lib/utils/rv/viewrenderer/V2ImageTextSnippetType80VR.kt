/*
 * Creates the type 80 image-text snippet view with the optional listener and leaves all binding to
 * the base renderer, because no bind method is overridden here.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80Data

class V2ImageTextSnippetType80VR(
    private val listener: V2ImageTextSnippetType80.Listener? = null,
) : SnippetViewRenderer<V2ImageTextSnippetType80Data>(V2ImageTextSnippetType80Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType80Data> {
        val v2ImageTextSnippetType80View = V2ImageTextSnippetType80(
            context = parent.context,
            listener = listener,
        )
        // Width fills the parent but height wraps the content, unlike the type 68 view, which
        // fills both.
        v2ImageTextSnippetType80View.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The same view is passed as both arguments of DelegatingViewHolder.
        return DelegatingViewHolder(v2ImageTextSnippetType80View, v2ImageTextSnippetType80View)
    }
}
