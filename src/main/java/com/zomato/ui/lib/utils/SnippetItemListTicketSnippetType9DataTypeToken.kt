/*
 * Subclassing TypeToken keeps the generic argument, so Gson can build SnippetItemListResponse of
 * TicketSnippetType9Data items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9Data

class SnippetItemListTicketSnippetType9DataTypeToken :
    TypeToken<SnippetItemListResponse<TicketSnippetType9Data?>?>()
