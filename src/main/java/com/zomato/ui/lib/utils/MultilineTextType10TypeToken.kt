/*
 * Gson TypeToken subclass that captures MultilineTextSnippetDataType10 so Gson can resolve it at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10

class MultilineTextType10TypeToken :
    TypeToken<MultilineTextSnippetDataType10>()
