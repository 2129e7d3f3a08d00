/*
 * Gson TypeToken capturing SnippetItemListResponse<V3ImageTextSnippetDataType21>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType21ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType21>>()
