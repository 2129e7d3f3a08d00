/*
 * Renders ProgressSnippetType1Data items in a recycler list by building one ProgressSnippetType1
 * view per holder, with a span count of one column by default.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ProgressSnippetType1VR(spanCount: Int = 1) :
    SnippetViewRenderer<ProgressSnippetType1Data>(
        ProgressSnippetType1Data::class.java,
        spanCount
    ) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ProgressSnippetType1Data> {
        val shimmerLayout = ProgressSnippetType1(
            parent.context
        ).apply {
            // The view fills the parent's width and takes its height from its content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The same view is passed as both the holder's item view and its data binder, so bound
        // data goes straight to it.
        return DelegatingViewHolder(shimmerLayout, shimmerLayout)
    }
}
