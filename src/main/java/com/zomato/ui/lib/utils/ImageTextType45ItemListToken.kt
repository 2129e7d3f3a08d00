/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType45> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType45ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType45>>()
