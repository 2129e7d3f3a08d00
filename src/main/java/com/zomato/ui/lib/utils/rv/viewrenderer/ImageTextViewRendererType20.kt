/*
 * Renders ImageTextSnippetDataType20 rows as ImageTextSnippetViewType20 views, each given the
 * interaction passed to the renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetViewType20

class ImageTextViewRendererType20(
    interaction: ImageTextSnippetViewType20.Type20Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType20>(
    ImageTextSnippetDataType20::class.java,
    spanCount
) {

    /**
     * The constructor parameter is not a property, so it is copied here to stay reachable from
     * createViewHolder.
     */
    private val type20Interaction = interaction

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType20> {
        val view = ImageTextSnippetViewType20(
            parent.context,
            interaction = type20Interaction
        )
        return DelegatingViewHolder(view, view)
    }
}
