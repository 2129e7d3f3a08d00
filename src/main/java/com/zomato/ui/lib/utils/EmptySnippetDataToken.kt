/*
 * Gson TypeToken subclass that captures EmptySnippetData as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

class EmptySnippetDataToken :
    TypeToken<EmptySnippetData?>()
