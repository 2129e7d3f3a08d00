/*
 * Renders ImageTextSnippetDataType12 rows as ImageTextType12Snippet views tied to an optional
 * listener, with their width chosen by span count.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextType12Snippet

class ImageTextViewRendererType12(
    val interaction: ImageTextType12Snippet.ImageTextType12Listener? = null,
    private val spanCount: Int = 1
) :
    SnippetViewRenderer<ImageTextSnippetDataType12>(
        ImageTextSnippetDataType12::class.java,
        spanCount
    ) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType12> {
        val view = ImageTextType12Snippet(parent.context)
        // A single-column list stretches the card to full width; any other spanCount, such as 2,
        // lets each card wrap its content.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            if (spanCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Set once at creation, so all views from this renderer share the same listener.
        view.setInteraction(interaction)
        return DelegatingViewHolder(view, view)
    }



}
