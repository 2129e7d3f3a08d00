/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, letting
 * SnippetItemListResponse deserialize MultilineTextSnippetDataType11 items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11

class SnippetItemListMultilineTextSnippetDataType11TypeToken :
    TypeToken<SnippetItemListResponse<MultilineTextSnippetDataType11?>?>()
