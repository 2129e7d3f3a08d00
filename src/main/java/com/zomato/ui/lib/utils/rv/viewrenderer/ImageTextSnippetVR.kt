package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13

/**
 * Renders image text snippets (ImageTextSnippetDataType13) as ZImageTextSnippetType13, which reports
 * a tap to the interaction. spanCount is how many items share the list's width (1 in a vertical list).
 */
class ImageTextSnippetVR @JvmOverloads constructor(
    val interaction: ZImageTextSnippetType13.OnImageTextSnippetClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType13>(ImageTextSnippetDataType13::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType13> {
        val view = ZImageTextSnippetType13(parent.context)
        view.setInteraction(interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
