/*
 * Captures SnippetItemListResponse of TicketSnippetType1Data, so Gson keeps the element type that
 * erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data

class TicketType1ListTypeToken : TypeToken<SnippetItemListResponse<TicketSnippetType1Data>>()
