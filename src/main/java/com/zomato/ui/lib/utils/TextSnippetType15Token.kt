/*
 * Captures TextSnippetType15Data as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data

class TextSnippetType15Token : TypeToken<TextSnippetType15Data>()
