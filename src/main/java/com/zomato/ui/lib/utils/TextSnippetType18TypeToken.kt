/*
 * Gson TypeToken subclass that keeps TextSnippetType18Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textsnippet.type18.TextSnippetType18Data

class TextSnippetType18TypeToken :
    TypeToken<TextSnippetType18Data>()
