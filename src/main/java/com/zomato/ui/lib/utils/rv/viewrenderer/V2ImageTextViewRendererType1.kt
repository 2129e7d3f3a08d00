package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ZV2ImageTextSnippetType1

/**
 * Renders v2 image text type 1 items (V2ImageTextSnippetDataType1) as ZV2ImageTextSnippetType1 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class V2ImageTextViewRendererType1 @JvmOverloads constructor(
    val interaction: ZV2ImageTextSnippetType1.ZV2ImageTextSnippetType1Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType1>(V2ImageTextSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType1> {
        val view = ZV2ImageTextSnippetType1(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
