/*
 * Captures SnippetItemListResponse of TicketSnippetType2Data, so Gson keeps the element type that
 * erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data

class TicketType2ListTypeToken : TypeToken<SnippetItemListResponse<TicketSnippetType2Data>>()
