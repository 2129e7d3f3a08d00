/*
 * Subclassing Gson's TypeToken keeps the generic argument despite erasure, so
 * SnippetItemListResponse holds V2ImageTextSnippetType65Data items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.V2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListV2ImageTextSnippetType65DataTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType65Data>?>()
