package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Snippet

/**
 * Renders image text type 42 items (ImageTextSnippetDataType42) as ImageTextType42Snippet views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererType42 @JvmOverloads constructor(
    val interaction: ImageTextType42Snippet.ImageTextType42SnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType42>(ImageTextSnippetDataType42::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType42> {
        val view = ImageTextType42Snippet(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
