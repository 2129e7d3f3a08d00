/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetDataType3, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType3ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType3>>()
