/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetDataType44, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType44ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType44>>()
