/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetDataType11, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type11.V2ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType11ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType11>>()
