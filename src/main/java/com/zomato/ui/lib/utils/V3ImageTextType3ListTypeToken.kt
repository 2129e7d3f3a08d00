/*
 * Captures the generic SnippetItemListResponse of V3ImageTextSnippetDataType3, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType3ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType3>>()
