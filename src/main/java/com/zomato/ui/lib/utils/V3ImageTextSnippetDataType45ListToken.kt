/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ZV3ImageTextSnippetDataType45,
 * which is imported under the alias V3ImageTextSnippetDataType45.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45 as V3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType45ListToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType45?>?>()
