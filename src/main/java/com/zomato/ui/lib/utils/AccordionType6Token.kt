/*
 * Captures AccordionSnippetType6Data as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data

class AccordionType6Token : TypeToken<AccordionSnippetType6Data>()
