/*
 * Gson TypeToken subclass that keeps TextSnippetType14Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data

class TextSnippetType14TypeToken :
    TypeToken<TextSnippetType14Data>()
