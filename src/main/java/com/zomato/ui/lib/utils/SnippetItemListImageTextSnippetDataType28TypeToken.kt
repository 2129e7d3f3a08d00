/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, so
 * SnippetItemListResponse holds ImageTextSnippetDataType28 items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListImageTextSnippetDataType28TypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType28?>?>()
