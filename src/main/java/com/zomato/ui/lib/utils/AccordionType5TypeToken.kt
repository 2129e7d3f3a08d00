/*
 * Gson TypeToken subclass that captures AccordionSnippetDataType5 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5

class AccordionType5TypeToken : TypeToken<AccordionSnippetDataType5>()
