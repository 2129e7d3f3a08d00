/*
 * Gson TypeToken subclass that keeps TextSnippetType17Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data

class TextSnippetType17TypeToken :
    TypeToken<TextSnippetType17Data>()
