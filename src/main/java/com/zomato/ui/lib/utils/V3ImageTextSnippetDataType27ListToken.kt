/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V3ImageTextSnippetDataType27,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType27ListToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType27?>?>()
