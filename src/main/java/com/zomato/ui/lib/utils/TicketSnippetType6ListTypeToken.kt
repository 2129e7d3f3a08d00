/*
 * Gson TypeToken capturing SnippetItemListResponse<TicketSnippetType6Data>, whose type argument a
 * class literal would lose.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data

class TicketSnippetType6ListTypeToken :
    TypeToken<SnippetItemListResponse<TicketSnippetType6Data>>()
