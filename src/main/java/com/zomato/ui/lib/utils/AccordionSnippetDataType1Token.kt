/*
 * Gson TypeToken subclass that captures AccordionSnippetDataType1 as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

class AccordionSnippetDataType1Token :
    TypeToken<AccordionSnippetDataType1?>()
