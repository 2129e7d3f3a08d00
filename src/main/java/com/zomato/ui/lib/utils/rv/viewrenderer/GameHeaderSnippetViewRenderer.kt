/*
 * Maps GameSnippetHeaderViewData items to GameSnippetHeaderView rows, building a fresh view for
 * each holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.GameSnippetHeaderView
import com.zomato.ui.lib.organisms.snippets.models.GameSnippetHeaderViewData

/**
 * spanCount is handed straight to SnippetViewRenderer and defaults to 1.
 */
class GameHeaderSnippetViewRenderer(spanCount : Int = 1) :
    SnippetViewRenderer<GameSnippetHeaderViewData>(GameSnippetHeaderViewData::class.java,spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<GameSnippetHeaderViewData> {
        val view = GameSnippetHeaderView(parent.context)
        return DelegatingViewHolder(view, view)
    }
}
