/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, so
 * SnippetItemListResponse holds V2ImageTextSnippetType70Data items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListV2ImageTextSnippetType70DataTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType70Data?>?>()
