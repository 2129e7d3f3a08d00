/*
 * Lets banner items appear in a RecyclerView by registering CrystalHeaderBannerDataType1 with a
 * SnippetViewRenderer. Each new holder gets a full-width, wrap-height banner view wired to the
 * shared interaction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * spanCount defaults to 1 and is passed on to the base renderer.
 */
class CrystalHeaderBannerViewRenderer(val interaction: CrystalHeaderBannerInteraction,
    spanCount: Int = 1) : SnippetViewRenderer<CrystalHeaderBannerDataType1>(CrystalHeaderBannerDataType1::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CrystalHeaderBannerDataType1> {
        val view = CrystalHeaderBannerSnippetType1(parent.context, null, 0, interaction).apply { layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        // The view is passed twice because it acts as both the item view and the DataBindable that
        // receives data.
        return DelegatingViewHolder(view, view)
    }
}
