package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ImageTextSnippetV2Type27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27

/**
 * Renders v2 image text type 27 items (V2ImageTextSnippetDataType27) as ImageTextSnippetV2Type27 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererV2Type27 @JvmOverloads constructor(
    val interaction: ImageTextSnippetV2Type27.InteractionListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType27>(V2ImageTextSnippetDataType27::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType27> {
        val view = ImageTextSnippetV2Type27(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
