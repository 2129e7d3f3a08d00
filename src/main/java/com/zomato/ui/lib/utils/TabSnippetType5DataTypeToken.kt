/*
 * Gson TypeToken subclass for deserializing JSON into TabSnippetType5Data.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class TabSnippetType5DataTypeToken :
    TypeToken<TabSnippetType5Data?>()
