/*
 * Renders action-snippet type 4 rows. Each holder gets a new ActionSnippetType4View, built with
 * the renderer's interaction, and wraps it in a DelegatingViewHolder that uses that same view as
 * its bind target. Payload binding goes to the superclass first.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4View
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

class ActionSnippetType4Renderer(
    private val interaction: ActionSnippetType4View.ActionSnippetInteraction,
    spanCount: Int = 1
) : SnippetViewRenderer<ActionSnippetType4Data>(ActionSnippetType4Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ActionSnippetType4Data> {
        // Every view this renderer creates shares one interaction instance, so callbacks from all
        // rows reach the same listener.
        val view = ActionSnippetType4View(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: ActionSnippetType4Data, vh: DelegatingViewHolder<ActionSnippetType4Data>?, payloads: List<Any>) {
        super.bindWithPayloads(item, vh, payloads)

        if (vh?.itemView is ActionSnippetType4View) {
            for (payload in payloads) {
                    // no payloads to be applied
            }
        }
    }
}
