/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, letting
 * SnippetItemListResponse deserialize MultilineTextSnippetDataType3 items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3

class SnippetItemListMultilineTextSnippetDataType3TypeToken :
    TypeToken<SnippetItemListResponse<MultilineTextSnippetDataType3?>?>()
