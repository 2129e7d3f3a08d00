package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagType2Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/**
 * Renders tag snippets (ZTagLayoutItemDataType2) as TagType2Snippet; a tap sends the tag's click
 * action to the interaction. spanCount is how many items share the list's width (1 in a vertical
 * list).
 */
class TagSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZTagLayoutItemDataType2>(ZTagLayoutItemDataType2::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTagLayoutItemDataType2> {
        val view = TagType2Snippet(parent.context, interaction = object : TagType2Snippet.TagType2SnippetInteraction {
            override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
                interaction?.onActionItemClicked(type?.clickAction)
            }
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
