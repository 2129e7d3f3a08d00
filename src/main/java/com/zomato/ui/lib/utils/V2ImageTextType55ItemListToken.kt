/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetDataType55> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.V2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType55ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType55>>()
