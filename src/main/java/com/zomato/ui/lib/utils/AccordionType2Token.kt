/*
 * Captures AccordionSnippetType2Data as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType2Data

class AccordionType2Token : TypeToken<AccordionSnippetType2Data>()
