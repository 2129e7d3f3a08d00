/*
 * Gson TypeToken subclass that lets JSON be deserialized into MultilineTextSnippetDataType9.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetDataType9

class MultilineTextSnippetDataType9TypeToken :
    TypeToken<MultilineTextSnippetDataType9?>()
