/*
 * Gson TypeToken subclass that captures TicketSnippetType3Data as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data

class TicketSnippetType3DataToken :
    TypeToken<TicketSnippetType3Data?>()
