/*
 * Supplies RecyclerView view holders for GameSnippetType1Data by building one GameSnippetType1View
 * per holder and passing it the optional interaction given to the renderer.
 */
package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class GameSnippetType1VR(val renderer: GameSnippetType1View.Interaction? = null) : SnippetViewRenderer<GameSnippetType1Data>(GameSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<GameSnippetType1Data> {
        // The same view serves as both the holder's item view and its binder, so item data binds
        // straight into it.
        val view = GameSnippetType1View(parent.context, listener = renderer)
        return DelegatingViewHolder(view, view)
    }
}
