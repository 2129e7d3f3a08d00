/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetDataType34, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType34ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType34>>()
