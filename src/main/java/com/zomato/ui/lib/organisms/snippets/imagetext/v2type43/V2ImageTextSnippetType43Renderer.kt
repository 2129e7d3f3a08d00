/*
 * Connects the type 43 snippet to a RecyclerView adapter. It registers for
 * V2ImageTextSnippetDataType43 items and wraps a new snippet view in each holder it creates.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class V2ImageTextSnippetType43Renderer(
    val interaction: ZV2ImageTextSnippetType43.Interaction,
    private val spanCount: Int = 2
) : SnippetViewRenderer<V2ImageTextSnippetDataType43>(
    V2ImageTextSnippetDataType43::class.java, spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType43> {
        val view = ZV2ImageTextSnippetType43(parent.context, interaction = interaction).apply {
            // The width is set from the items-per-screen dimen together with spanCount. spanCount
            // defaults to 2 and is also passed to the base renderer.
            AtomicViewUtils.setViewWidthFromDimen(
                this,
                R.dimen.items_per_screen_image_text_v2_type_1,
                spanCount
            )
        }

        return DelegatingViewHolder(view)
    }
}
