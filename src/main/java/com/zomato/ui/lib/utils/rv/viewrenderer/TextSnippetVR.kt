package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data

/**
 * Renders text snippets (ZTextSnippetType5Data) as ZTextSnippetType5; a tap sends the snippet's
 * click action to the interaction. spanCount is how many items share the list's width (1 in a
 * vertical list).
 */
class TextSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZTextSnippetType5Data>(ZTextSnippetType5Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTextSnippetType5Data> {
        val view = ZTextSnippetType5(parent.context, clickListener = object : ZTextSnippetType5.ClickListener {
            override fun onTextSnippetType5Clicked(actionItemData: ActionItemData?) {
                interaction?.onActionItemClicked(actionItemData)
            }
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
