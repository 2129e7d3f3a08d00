/*
 * Gson TypeToken subclass that keeps TextSnippetType16Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data

class TextSnippetType16TypeToken :
    TypeToken<TextSnippetType16Data>()
