/*
 * Gson TypeToken subclass that captures TabSnippetType3Data as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data

class TabSnippetType3DataToken :
    TypeToken<TabSnippetType3Data?>()
