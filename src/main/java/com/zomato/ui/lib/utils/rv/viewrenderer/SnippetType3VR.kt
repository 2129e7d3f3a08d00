package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetInteraction

/**
 * Renders image text type 3 items (ImageTextSnippetDataType3) as ZImageTextSnippetType3 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class SnippetType3VR @JvmOverloads constructor(
    val interaction: ImageTextSnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType3>(ImageTextSnippetDataType3::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType3> {
        val view = ZImageTextSnippetType3(parent.context, interaction = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
