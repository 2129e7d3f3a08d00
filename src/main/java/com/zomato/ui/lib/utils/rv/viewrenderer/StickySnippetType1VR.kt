/*
 * Shows StickySnippetType1Data items with a StickySnippetHeaderView built directly from the
 * parent's context. No bind method is overridden, so data reaches the view only through
 * SnippetViewRenderer's inherited binding.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.StickySnippetHeaderView

class StickySnippetType1VR(listener: StickySnippetType1Listener? = null) : SnippetViewRenderer<StickySnippetType1Data>(StickySnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<StickySnippetType1Data> {
        val context = parent.context
        val view = StickySnippetHeaderView(context, null, 0, null)
        // The header view is passed twice to the holder.
        return DelegatingViewHolder(view, view)
    }

}
