/*
 * Gson TypeToken capturing SnippetItemListResponse<TicketSnippetType8Data>, whose type argument a
 * class literal would lose.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data

class TicketSnippetType8ListTypeToken :
    TypeToken<SnippetItemListResponse<TicketSnippetType8Data>>()
