/*
 * Gson TypeToken subclass that lets JSON be deserialized into MultilineTextSnippetDataType2.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2

class MultilineTextSnippetDataType2TypeToken :
    TypeToken<MultilineTextSnippetDataType2?>()
