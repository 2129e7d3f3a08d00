/*
 * Gson TypeToken subclass for deserializing JSON into TabSnippetType6Data.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data

class TabSnippetType6DataTypeToken :
    TypeToken<TabSnippetType6Data?>()
