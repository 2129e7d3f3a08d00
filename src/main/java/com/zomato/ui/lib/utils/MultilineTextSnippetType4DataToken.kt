/*
 * Gson TypeToken subclass that captures MultilineTextSnippetType4Data as a reflectable Type for
 * Gson parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data

class MultilineTextSnippetType4DataToken :
    TypeToken<MultilineTextSnippetType4Data?>()
