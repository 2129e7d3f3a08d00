/*
 * Gson TypeToken capturing SnippetItemListResponse<V3ImageTextSnippetDataType11>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type11.V3ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType11ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType11>>()
