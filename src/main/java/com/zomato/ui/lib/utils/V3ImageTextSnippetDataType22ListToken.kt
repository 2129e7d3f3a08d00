/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V3ImageTextSnippetDataType22,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType22ListToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType22?>?>()
