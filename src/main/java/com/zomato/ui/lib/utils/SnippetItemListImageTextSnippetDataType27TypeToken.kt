/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, so
 * SnippetItemListResponse holds ImageTextSnippetDataType27 items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListImageTextSnippetDataType27TypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType27?>?>()
