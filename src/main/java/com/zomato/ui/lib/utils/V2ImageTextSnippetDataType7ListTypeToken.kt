/*
 * Gson TypeToken capturing SnippetItemListResponse<V2ImageTextSnippetDataType7>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType7ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType7>>()
