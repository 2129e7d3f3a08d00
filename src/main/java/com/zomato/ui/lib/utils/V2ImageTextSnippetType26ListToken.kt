/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V2ImageTextSnippetType26Data,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetType26ListToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType26Data?>?>()
