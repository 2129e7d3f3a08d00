package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextType2View

/**
 * Renders image text type 2 items (ImageTextSnippetDataType2) as ImageTextType2View views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class SnippetType2VR @JvmOverloads constructor(
    val interaction: ImageTextType2View.ImageTextType2ViewInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType2>(ImageTextSnippetDataType2::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType2> {
        val view = ImageTextType2View(parent.context, interaction = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
