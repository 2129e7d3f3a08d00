package com.zomato.ui.lib.organisms.snippets.ticket.type7

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Tap on a ticket type 7, reported with the ticket's click action. */
interface ZTicketSnippetType7Interaction {
    fun onTicketSnippetType7Click(data: ActionItemData?) {}

    fun onTicketSnippetType7Clicked(data: ZTicketSnippetType7Data?) = onTicketSnippetType7Click(data?.clickAction)
}
