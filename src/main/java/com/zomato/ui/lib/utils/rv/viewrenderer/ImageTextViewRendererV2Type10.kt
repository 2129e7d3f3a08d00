package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10

/**
 * Renders v2 image text type 10 items (V2ImageTextSnippetDataType10) as ZV2ImageTextSnippetType10 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererV2Type10 @JvmOverloads constructor(
    val interaction: ImageTextSnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType10>(V2ImageTextSnippetDataType10::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType10> {
        val view = ZV2ImageTextSnippetType10(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
