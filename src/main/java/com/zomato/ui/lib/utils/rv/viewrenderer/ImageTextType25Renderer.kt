/*
 * Renders image-text type 25 snippets. Each holder gets an ImageTextType25View with the given
 * interaction, and its width is set from a dimension resource and the span count. The view is then
 * wrapped in a DelegatingViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextType25View

class ImageTextType25Renderer(
    private val interaction: ImageTextType25View.ImageTextType25Interaction,
    private val spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType25>(ImageTextSnippetDataType25::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType25> {
        val view = ImageTextType25View(parent.context, interaction = interaction)
        // Width is fixed when the holder is created rather than on bind. A recycled holder keeps
        // the width from items_per_screen_image_text_type_25 and spanCount, which is why spanCount
        // is stored as a property here.
        AtomicViewUtils.setViewWidthFromDimen(
            view,
            R.dimen.items_per_screen_image_text_type_25,
            spanCount
        )
        return DelegatingViewHolder(view, view)
    }
}
