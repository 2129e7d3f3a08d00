/*
 * Captures the full generic type SnippetItemListResponse<V2ImageTextSnippetType64Data> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType64ItemListToken : TypeToken<SnippetItemListResponse<V2ImageTextSnippetType64Data>>()
