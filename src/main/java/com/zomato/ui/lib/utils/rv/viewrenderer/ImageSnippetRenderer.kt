package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1View
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/**
 * Renders image snippets (ImageSnippetDataType1) as ImageSnippetType1View views, whose taps run the
 * snippet's click action through the interaction. spanCount is how many items share the list's
 * width (1 in a vertical list).
 */
class ImageSnippetRenderer @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageSnippetDataType1>(ImageSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageSnippetDataType1> {
        val view = ImageSnippetType1View(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
