/*
 * Renders MultiLineTextSnippetDataType6 items in a RecyclerView by creating a new
 * MultiLineTextSnippetType6 for each view holder; hostPos defaults to 1 and is passed on to the
 * base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class MultiLineTextSnippetType6VR(hostPos: Int = 1) :
    SnippetViewRenderer<MultiLineTextSnippetDataType6>(MultiLineTextSnippetDataType6::class.java, hostPos) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MultiLineTextSnippetDataType6> {
        val view = MultiLineTextSnippetType6(parent.context)
        // Each row spans the width of the list and takes the height of its content.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        return DelegatingViewHolder(view, view)
    }
}
