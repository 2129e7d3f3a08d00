package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetDataType52
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.ImageTextType52ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetView

/**
 * Renders v2 image text type 52 items (V2ImageTextSnippetDataType52) as V2ImageTextSnippetView cards, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererV2Type52 @JvmOverloads constructor(
    val interaction: ImageTextType52ClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType52>(V2ImageTextSnippetDataType52::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType52> {
        val view = V2ImageTextSnippetView(parent.context, listener = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
