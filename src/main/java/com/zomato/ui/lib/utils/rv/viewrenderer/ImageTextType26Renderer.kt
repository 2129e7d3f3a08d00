/*
 * Renders image-text type 26 snippets that carry a stepper and applies partial updates without a
 * full rebind. Views are built with the shared interaction. bindWithPayloads runs the superclass
 * bind, then changes the stepper on the existing view for count and max-count payloads. It ignores
 * any other payload type.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.interfaces.CountChangeable
import com.zomato.ui.atomiclib.data.interfaces.MaxCountProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View

class ImageTextType26Renderer(
    private val interaction: ImageTextType26View.ImageTextType26Interaction,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType26>(ImageTextSnippetDataType26::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType26> {
        val view = ImageTextType26View(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: ImageTextSnippetDataType26, vh: DelegatingViewHolder<ImageTextSnippetDataType26>?, payloads: List<Any>) {
        super.bindWithPayloads(item, vh, payloads)

        // Payloads are applied in list order, so a list holding both kinds sets count and max
        // count in the order they arrive.
        for (payload in payloads) {
            when {
                payload is CountChangeable ->{
                    (vh?.itemView as? ImageTextType26View)?.apply {
                        // The count comes from the view's own snippetData quantity, not from the
                        // payload. A null quantity shows 0 on the stepper, while stepperData is
                        // given the raw, possibly null, value.
                        stepper?.setCount(snippetData?.quantity ?: 0)
                        snippetData?.stepperData?.setCount(snippetData?.quantity)
                    }
                }

                payload is MaxCountProvider -> {
                    (vh?.itemView as? ImageTextType26View)?.apply {
                        // A null maxCount leaves the stepper's current limit unchanged.
                        payload.maxCount?.let { stepper?.setMaxCount(it) }
                    }
                }
            }
        }
    }
}
