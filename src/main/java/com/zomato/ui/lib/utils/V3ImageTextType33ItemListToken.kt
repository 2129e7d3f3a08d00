/*
 * Captures the full generic type SnippetItemListResponse<V3ImageTextSnippetDataType33> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.V3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType33ItemListToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType33>>()
