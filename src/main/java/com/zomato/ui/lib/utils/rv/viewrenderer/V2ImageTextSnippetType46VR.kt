/*
 * Renders V2ImageTextSnippetDataType46 items with an ImageTextV2Type46Snippet wired to the
 * optional listener. The span count is passed both to the base renderer and to the view's width
 * setup, so each item's width follows the items-per-screen dimension for that span.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.setViewWidthFromDimen
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextV2Type46Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextV2Type46Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46

/**
 * spanCount defaults to 1, and the same value goes to the base renderer so that the width setup
 * below uses the same span.
 */
class V2ImageTextSnippetType46VR (
    private val spanCount: Int = 1,
    val interactionListener: ImageTextV2Type46Listener? = null
) : SnippetViewRenderer<V2ImageTextSnippetDataType46>(
    V2ImageTextSnippetDataType46::class.java, spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType46> {
        val view = ImageTextV2Type46Snippet(parent.context, imageTextListener =
        interactionListener).apply {
            // The qualified this selects the renderer's spanCount rather than any same-named
            // member of the snippet view inside apply.
            setViewWidthFromDimen(
                R.dimen.items_per_screen_image_text_v2_type_46,
                this@V2ImageTextSnippetType46VR.spanCount
            )
        }
        return DelegatingViewHolder(view, view)
    }
}
