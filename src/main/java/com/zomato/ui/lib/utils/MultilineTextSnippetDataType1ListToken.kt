/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of MultilineTextSnippetDataType1,
 * so the generic argument survives type erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1

class MultilineTextSnippetDataType1ListToken :
    TypeToken<SnippetItemListResponse<MultilineTextSnippetDataType1?>?>()
