/*
 * Gson TypeToken capturing SnippetItemListResponse<V2ImageTextSnippetDataType37>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType37ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType37>>()
