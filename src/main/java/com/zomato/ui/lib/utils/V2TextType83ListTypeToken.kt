/*
 * Captures SnippetItemListResponse of V2TextSnippetDataType83, so Gson keeps the element type that
 * erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2TextType83ListTypeToken :
    TypeToken<SnippetItemListResponse<V2TextSnippetDataType83>>()
