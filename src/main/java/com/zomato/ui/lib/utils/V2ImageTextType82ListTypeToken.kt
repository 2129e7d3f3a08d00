/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetDataType82, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType82ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType82>>()
