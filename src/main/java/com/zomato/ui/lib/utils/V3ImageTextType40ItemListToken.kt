/*
 * Captures the full generic type SnippetItemListResponse<V3ImageTextSnippetDataType40> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType40ItemListToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType40>>()
