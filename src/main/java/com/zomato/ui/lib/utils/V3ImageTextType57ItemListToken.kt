/*
 * Captures the full generic type SnippetItemListResponse<V3ImageTextSnippetDataType57> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.V3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType57ItemListToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType57>>()
