/*
 * Creates view holders for CrystalSnippetDataType9 items, each wrapping a new CrystalSnippetType9
 * that reports its events to the renderer's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CrystalSnippetType9Renderer(
    private val interaction: CrystalSnippetInteraction,
    priority: Int = 1
) : SnippetViewRenderer<CrystalSnippetDataType9>(
    CrystalSnippetDataType9::class.java,
    priority
) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CrystalSnippetDataType9> {
        val view = CrystalSnippetType9(parent.context, interaction = interaction)
        // With match-parent width, the card's measured width follows the parent's width, and the
        // card's right-image sizing depends on that measured width.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view is passed for both arguments because it is both the holder's View and the
        // DataBindable for this data type.
        return DelegatingViewHolder(view, view)
    }

}
