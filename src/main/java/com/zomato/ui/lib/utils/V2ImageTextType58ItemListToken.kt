/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetDataType58> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType58ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType58>>()
