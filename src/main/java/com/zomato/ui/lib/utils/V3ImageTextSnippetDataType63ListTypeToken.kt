/*
 * Gson TypeToken capturing SnippetItemListResponse<V3ImageTextSnippetDataType63>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type63.V3ImageTextSnippetDataType63
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType63ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType63>>()
