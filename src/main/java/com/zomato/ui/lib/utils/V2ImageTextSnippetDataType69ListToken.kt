/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V2ImageTextSnippetDataType69,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType69ListToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType69?>?>()
