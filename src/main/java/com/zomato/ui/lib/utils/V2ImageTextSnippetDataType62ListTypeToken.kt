/*
 * Keeps SnippetItemListResponse of V2ImageTextSnippetDataType62 as a complete generic type at
 * runtime, letting Gson deserialize into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType62ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType62>>()
