/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetDataType28> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType28ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType28>>()
