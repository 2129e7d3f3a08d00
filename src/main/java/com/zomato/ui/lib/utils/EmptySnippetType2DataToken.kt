/*
 * Gson TypeToken subclass that captures EmptySnippetType2Data as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.emptySnippet.EmptySnippetType2Data

class EmptySnippetType2DataToken :
    TypeToken<EmptySnippetType2Data?>()
