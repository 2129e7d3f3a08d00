/*
 * Creates holders for TicketSnippetType9Data and sizes each TicketSnippetType9View's width from a
 * dimension resource and the renderer's spanCount. The optional interaction goes to every view,
 * and spanCount is shared with the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9View

/**
 * spanCount defaults to 1 and is read both by SnippetViewRenderer and by the width call below, so
 * changing it affects both.
 */
class TicketSnippetType9VR(
    val config: TicketSnippetType9View.TicketSnippetType9ViewInteraction? = null,
    private val spanCount: Int = 1
) : SnippetViewRenderer<TicketSnippetType9Data>(TicketSnippetType9Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TicketSnippetType9Data> {
        val itemView = TicketSnippetType9View(parent.context, interaction = config)
        AtomicViewUtils.setViewWidthFromDimen(
            itemView,
            R.dimen.items_per_screen_ticket_snippet_type_9,
            spanCount
        )
        return DelegatingViewHolder(itemView, itemView)
    }
}
