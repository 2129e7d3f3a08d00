/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of V2ImageTextSnippetType66Data,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetType66ListToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType66Data?>?>()
