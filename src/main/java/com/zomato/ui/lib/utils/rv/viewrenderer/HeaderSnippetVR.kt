package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType5View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/**
 * Renders header snippets (HeaderSnippetDataType5) as HeaderSnippetType5View; a tap on its share
 * button sends that button's click action to the interaction. spanCount is how many items share the
 * list's width (1 in a vertical list).
 */
class HeaderSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<HeaderSnippetDataType5>(HeaderSnippetDataType5::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<HeaderSnippetDataType5> {
        val view = HeaderSnippetType5View(parent.context, interaction = object : HeaderSnippetInteraction {
            override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
                interaction?.onActionItemClicked(data?.expandedSnippetData?.bottomContainer?.button?.clickAction)
            }
        })
        return DelegatingViewHolder(view, view)
    }
}
