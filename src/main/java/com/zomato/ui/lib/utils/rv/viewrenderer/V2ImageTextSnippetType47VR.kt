/*
 * Builds list row views for V2ImageTextSnippetDataType47 items. Each createViewHolder call makes
 * an ImageTextType47Snippet with snippetConfig as its interaction, sets its width through a dimen
 * resource and itemsPerScreen, and wraps it in a DelegatingViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.ImageTextType47Snippet

/**
 * itemsPerScreen only feeds the width call below. It is never handed to the base renderer, which
 * is built from the data class alone.
 */
class V2ImageTextSnippetType47VR(
    val itemsPerScreen: Int = 1,
    val snippetConfig:
        ImageTextType47Snippet.ImageTextType47SnippetInteraction? =
        null
) : SnippetViewRenderer<V2ImageTextSnippetDataType47>(V2ImageTextSnippetDataType47::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType47> {
        val snippet = ImageTextType47Snippet(parent.context, interaction = snippetConfig)
        AtomicViewUtils.setViewWidthFromDimen(
            view = snippet,
            dimenResId = R.dimen.items_per_screen_image_text_v2_type_47,
            widthPercentage = itemsPerScreen,
        )
        // The one snippet fills both holder arguments, so no second view is made.
        return DelegatingViewHolder(snippet, snippet)
    }
}
