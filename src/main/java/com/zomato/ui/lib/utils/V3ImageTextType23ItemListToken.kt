/*
 * Captures the full generic type SnippetItemListResponse<V3ImageTextSnippetDataType23> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type23.V3ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V3ImageTextType23ItemListToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType23>>()
