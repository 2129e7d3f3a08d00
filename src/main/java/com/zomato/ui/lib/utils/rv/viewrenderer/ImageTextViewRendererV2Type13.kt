package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13

/**
 * Renders v2 image text type 13 items (V2ImageTextSnippetDataType13) as ZV2ImageTextSnippetType13 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererV2Type13 @JvmOverloads constructor(
    val interaction: ZV2ImageTextSnippetType13.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType13>(V2ImageTextSnippetDataType13::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType13> {
        val view = ZV2ImageTextSnippetType13(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
