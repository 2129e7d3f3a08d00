/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of TicketSnippetType4Data, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4Data

class TicketSnippetType4ListToken : TypeToken<SnippetItemListResponse<TicketSnippetType4Data>>()
