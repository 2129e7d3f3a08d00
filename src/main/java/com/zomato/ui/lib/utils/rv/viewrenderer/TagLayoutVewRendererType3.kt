package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutType3Snippet

/**
 * Renders tag layout type 3 items (TagLayoutItemDataType3) as TagLayoutType3Snippet views, which report taps to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class TagLayoutVewRendererType3 @JvmOverloads constructor(
    val interaction: TagLayoutType3Snippet.TagLayoutType3SnippetInteraction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TagLayoutItemDataType3>(TagLayoutItemDataType3::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TagLayoutItemDataType3> {
        val view = TagLayoutType3Snippet(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
