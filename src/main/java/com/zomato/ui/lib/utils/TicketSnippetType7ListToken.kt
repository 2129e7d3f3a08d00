/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of TicketSnippetType7Data, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type7.TicketSnippetType7Data

class TicketSnippetType7ListToken : TypeToken<SnippetItemListResponse<TicketSnippetType7Data>>()
