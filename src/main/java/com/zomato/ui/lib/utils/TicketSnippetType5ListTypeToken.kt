/*
 * Gson TypeToken capturing SnippetItemListResponse<TicketSnippetType5Data>, whose type argument a
 * class literal would lose.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type5.TicketSnippetType5Data

class TicketSnippetType5ListTypeToken :
    TypeToken<SnippetItemListResponse<TicketSnippetType5Data>>()
