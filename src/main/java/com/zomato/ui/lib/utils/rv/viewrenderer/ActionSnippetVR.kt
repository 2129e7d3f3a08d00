package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data

/**
 * Renders action snippets (ActionSnippetType3Data: a title over a row or column of buttons) as
 * ActionSnippetType3View; a tapped button's click action goes to the interaction. spanCount is how
 * many items share the list's width (1 in a vertical list).
 */
class ActionSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ActionSnippetType3Data>(ActionSnippetType3Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ActionSnippetType3Data> {
        val view = ActionSnippetType3View(parent.context, interaction = object : ActionInteraction {
            override fun onAction(buttonData: ButtonData) {
                interaction?.onActionItemClicked(buttonData.clickAction)
            }
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
