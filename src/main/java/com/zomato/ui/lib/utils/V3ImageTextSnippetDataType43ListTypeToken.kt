/*
 * Preserves the generic argument V3ImageTextSnippetDataType43 of SnippetItemListResponse at
 * runtime so Gson can deserialize that full type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextSnippetDataType43ListTypeToken :
    TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType43>>()
