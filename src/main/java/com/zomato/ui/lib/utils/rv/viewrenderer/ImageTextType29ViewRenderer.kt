/*
 * Renders image-text type-29 snippets as items whose width comes from the
 * items_per_screen_image_text_type_29 dimension together with spanCount. Before each bind,
 * bindItem attaches an image dimension to the item's media image data, then defers to the base
 * bind. That dimension is computed from the same resource, spanCount and a fixed 1.52 ratio, so
 * item width and image size come from the same inputs.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataAwareViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextType29View.ImageTextType29Listener
import com.zomato.ui.lib.utils.LayoutUtils

class ImageTextType29ViewRenderer(
    private val interaction: ImageTextType29Listener,
    private val spanCount: Int = 1) : SnippetViewRenderer<ImageTextSnippetDataType29>(
    ImageTextSnippetDataType29::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType29> {
        val view = ImageTextType29View(ctx = parent.context, listener = interaction)
        // spanCount goes to both the base renderer and the width calculation.
        AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_type_29,
            spanCount)
        return DataAwareViewHolder(view, view)
    }

    override fun bindItem(item: ImageTextSnippetDataType29, holder: DelegatingViewHolder<ImageTextSnippetDataType29>?) {
        // This runs before super.bindItem so the dimension is already on the data when the view
        // binds. Nothing is set if the item has no media container or image data. A null holder
        // writes null over any earlier dimension.
        item.mediaContainer?.imageData?.imageDimensionInterface = getImageDimension(holder)
        super.bindItem(item, holder)
    }

    /**
     * Returns null when the holder, its item view or its context is missing; otherwise the size
     * comes from the holder's context.
     */
    private fun getImageDimension(holder: DelegatingViewHolder<ImageTextSnippetDataType29>?): SimpleImageDimension? {
        return holder?.itemView?.context?.let {
            LayoutUtils.getSimpleImageDimension(it,
                spanCount, AtomicViewUtils.getResourceFloat(R.dimen.items_per_screen_image_text_type_29, it), 1.52f)
        }
    }
}
