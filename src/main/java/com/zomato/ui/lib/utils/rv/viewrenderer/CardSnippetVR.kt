package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetType1View

/**
 * Renders card snippets (ScratchCardSnippetDataType1) as ScratchCardSnippetType1View: a tap on the
 * card sends its click action to the interaction, a tap on a button the card's button action.
 * spanCount is how many items share the list's width (1 in a vertical list).
 */
class CardSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ScratchCardSnippetDataType1>(ScratchCardSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ScratchCardSnippetDataType1> {
        val view = ScratchCardSnippetType1View(parent.context, interaction = object : ScratchCardSnippetType1View.ScratchCardSnippetType1ViewInteraction {
            override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
                interaction?.onActionItemClicked(data?.button?.clickAction)
            }

            override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
                interaction?.onActionItemClicked(data?.clickAction)
            }
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
