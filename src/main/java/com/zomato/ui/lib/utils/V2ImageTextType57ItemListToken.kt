/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetDataType57> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType57ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType57>>()
