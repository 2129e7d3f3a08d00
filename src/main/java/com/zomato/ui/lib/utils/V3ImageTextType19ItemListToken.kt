/*
 * Captures the full generic type SnippetItemListResponse<V3ImageTextSnippetDataType19> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type19.V3ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType19ItemListToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType19>>()
