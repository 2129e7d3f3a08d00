/*
 * Creates holders for TicketSnippetType4Data with a TicketSnippetType4View built from the parent's
 * context alone. This renderer takes no config or interaction, and binding comes from
 * SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4View
import com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4Data

class TicketSnippetType4VR :
    SnippetViewRenderer<TicketSnippetType4Data>(TicketSnippetType4Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TicketSnippetType4Data> {
        val itemView = TicketSnippetType4View(parent.context)
        // The one view fills both holder arguments.
        return DelegatingViewHolder(itemView, itemView)
    }
}
