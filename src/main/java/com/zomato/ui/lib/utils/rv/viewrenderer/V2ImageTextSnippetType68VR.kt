/*
 * Creates the type 68 image-text snippet view, sized to fill its parent in both directions, and
 * leaves all binding to the base renderer because no bind method is overridden here.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class V2ImageTextSnippetType68VR(
    val interactionListener: V2ImageTextSnippetType68.Listener? = null,
) : SnippetViewRenderer<V2ImageTextSnippetType68Data>(V2ImageTextSnippetType68Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType68Data> {
        // Each new holder gets its own ZPlayerViewContainer, built from the parent's context.
        val v2ImageTextSnippetType68View = V2ImageTextSnippetType68(
            ctx = parent.context,
            playerViewContainer = ZPlayerViewContainer(parent.context),
            listener = interactionListener,
        )
        v2ImageTextSnippetType68View.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Unlike the type 67 renderer, this one wraps the view in SimpleViewHolder2 and sets no
        // minimum height.
        return SimpleViewHolder2(v2ImageTextSnippetType68View)
    }
}
