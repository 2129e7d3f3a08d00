/*
 * Gson TypeToken subclass that captures HeaderSnippetDataType5 as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5

class HeaderSnippetDataType5Token :
    TypeToken<HeaderSnippetDataType5?>()
