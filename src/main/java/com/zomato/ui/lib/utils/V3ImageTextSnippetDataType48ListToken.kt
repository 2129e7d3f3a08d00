/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V3ImageTextSnippetDataType48,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.V3ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType48ListToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType48?>?>()
