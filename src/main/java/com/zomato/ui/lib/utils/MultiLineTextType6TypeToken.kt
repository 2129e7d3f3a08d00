/*
 * Gson TypeToken subclass that captures MultiLineTextSnippetDataType6 so Gson can resolve it at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6

class MultiLineTextType6TypeToken : TypeToken<MultiLineTextSnippetDataType6>()
