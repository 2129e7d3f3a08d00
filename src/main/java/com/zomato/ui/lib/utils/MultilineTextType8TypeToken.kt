/*
 * Gson TypeToken subclass that captures MultilineTextSnippetDataType8 so Gson can resolve it at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type8.MultilineTextSnippetDataType8

class MultilineTextType8TypeToken : TypeToken<MultilineTextSnippetDataType8>()
