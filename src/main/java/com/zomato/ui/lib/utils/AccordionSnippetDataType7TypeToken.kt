/*
 * Subclasses Gson's TypeToken so AccordionSnippetDataType7 can be deserialized by type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7

class AccordionSnippetDataType7TypeToken :
    TypeToken<AccordionSnippetDataType7?>()
