/*
 * Captures the generic SnippetItemListResponse of ZV3ImageTextSnippetDataType42, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ZV3ImageTextType42ListTypeToken :
    TypeToken<SnippetItemListResponse<ZV3ImageTextSnippetDataType42>>()
