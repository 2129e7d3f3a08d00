/*
 * Captures the generic SnippetItemListResponse of V3ImageTextSnippetDataType47, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType47ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType47>>()
