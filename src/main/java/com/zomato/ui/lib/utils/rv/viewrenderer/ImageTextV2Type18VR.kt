/*
 * Builds the list row for V2ImageTextSnippetDataType17 items: each new holder gets a fresh
 * ImageTextV2Type18Snippet wired to the renderer's one listener, which every row it creates
 * shares.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ImageTextV2Type18Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

/**
 * Renders v2 image text type 17 items (V2ImageTextSnippetDataType17) as ImageTextV2Type18Snippet
 * views, which report taps to the interaction.
 */
class ImageTextV2Type18VR @JvmOverloads constructor(
    val interaction: ImageTextV2Type18Snippet.ImageTextV2Type18Listener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType17>(V2ImageTextSnippetDataType17::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType17> {
        val view = ImageTextV2Type18Snippet(parent.context, null, 0, interaction)
        // Unlike the null check the other renderers use, this always replaces any layout params
        // the snippet set for itself, so each row spans the list's width and takes the height of
        // its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
