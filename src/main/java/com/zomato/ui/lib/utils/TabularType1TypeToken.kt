/*
 * Gson TypeToken subclass that captures TabularSnippetType1Data for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1Data

class TabularType1TypeToken : TypeToken<TabularSnippetType1Data>()
