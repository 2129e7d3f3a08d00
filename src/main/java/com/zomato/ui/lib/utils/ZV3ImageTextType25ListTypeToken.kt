/*
 * Captures the generic SnippetItemListResponse of ZV3ImageTextSnippetDataType25, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ZV3ImageTextType25ListTypeToken :
    TypeToken<SnippetItemListResponse<ZV3ImageTextSnippetDataType25>>()
