/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, so
 * SnippetItemListResponse holds V2ImageTextSnippetDataType2 items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListV2ImageTextSnippetDataType2TypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType2>?>()
