/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetDataType30> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType30ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType30>>()
