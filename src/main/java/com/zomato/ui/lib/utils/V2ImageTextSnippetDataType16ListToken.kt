/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V2ImageTextSnippetDataType16,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType16ListToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType16?>?>()
