/*
 * Captures the generic SnippetItemListResponse of V3ImageTextSnippetDataType4, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type4.V3ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType4ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType4>>()
