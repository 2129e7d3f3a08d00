package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4Snippet

/**
 * Renders image text type 4 items (ImageTextSnippetDataType4) as ImageTextType4Snippet views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class SnippetType4VR @JvmOverloads constructor(
    val interaction: ImageTextType4Snippet.ImageTextType4SnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType4>(ImageTextSnippetDataType4::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType4> {
        val view = ImageTextType4Snippet(parent.context, interaction = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
