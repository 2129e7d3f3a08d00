package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8View

/**
 * Renders image text type 8 items (ImageTextSnippetDataType8) as ImageTextSnippetType8View views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ImageTextViewRendererType8 @JvmOverloads constructor(
    val interaction: ImageTextInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataType8>(ImageTextSnippetDataType8::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType8> {
        val view = ImageTextSnippetType8View(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
