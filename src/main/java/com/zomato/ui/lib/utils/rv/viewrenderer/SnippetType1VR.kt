package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextType1ViewHolder

/**
 * Renders image text type 1 items (ImageTextSnippetDataType1) as ImageTextType1ViewHolder views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class SnippetType1VR @JvmOverloads constructor(
    val interaction: ImageTextType1ViewHolder.ImageTextType1Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType1>(ImageTextSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType1> {
        val view = ImageTextType1ViewHolder(parent.context, interaction = interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
