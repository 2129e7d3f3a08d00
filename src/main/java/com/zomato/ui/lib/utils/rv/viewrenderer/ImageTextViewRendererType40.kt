package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40

/**
 * Renders image text type 40 items (ImageTextSnippetDataType40) as ImageTextSnippetType40 views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererType40 @JvmOverloads constructor(
    val interaction: ImageTextSnippetType40.ImageTextSnippetType40Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType40>(ImageTextSnippetDataType40::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType40> {
        val view = ImageTextSnippetType40(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
