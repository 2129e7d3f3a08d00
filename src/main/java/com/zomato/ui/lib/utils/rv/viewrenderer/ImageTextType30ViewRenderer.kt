/*
 * Supplies the list with a renderer for ZV2ImageTextSnippetDataType30 items: each new holder wraps
 * a fresh ImageTextSnippetView built around the shared interaction, and the span size, 1 unless
 * given, is passed on to the base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30

class ImageTextType30ViewRenderer(
    private val interaction: ImageTextInteraction,
    spanSize: Int = 1,
) : SnippetViewRenderer<ZV2ImageTextSnippetDataType30>(
    ZV2ImageTextSnippetDataType30::class.java,
    spanSize,
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ImageTextSnippetDataType30> {
        val view = ImageTextSnippetView(
            context = parent.context,
            interaction = interaction,
        )
        // The one view is passed twice, so a single object fills both constructor arguments of the
        // holder.
        return DelegatingViewHolder(view, view)
    }
}
