/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V2ImageTextSnippetType67Data,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetType67ListToken  :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType67Data?>?>()
