package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6Interaction
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View

/**
 * Renders button snippets (TextButtonSnippetType6Data: a title over a left and a right button) as
 * TextButtonSnippetType6View; the tapped title's or button's click action goes to the interaction.
 * spanCount is how many items share the list's width (1 in a vertical list).
 */
class ButtonSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<TextButtonSnippetType6Data>(TextButtonSnippetType6Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextButtonSnippetType6Data> {
        val view = TextButtonSnippetType6View(parent.context, interaction = object : TextButtonSnippetType6Interaction {
            override fun onZTextButtonSnippetType6TitleClicked(action: ActionItemData?) {
                interaction?.onActionItemClicked(action)
            }

            override fun onZTextButtonSnippetType6LeftButtonClicked(action: ActionItemData?) {
                interaction?.onActionItemClicked(action)
            }

            override fun onZTextButtonSnippetType6RightButtonClicked(action: ActionItemData?) {
                interaction?.onActionItemClicked(action)
            }
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
