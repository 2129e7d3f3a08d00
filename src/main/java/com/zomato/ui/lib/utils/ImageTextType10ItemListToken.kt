/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType10> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType10ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType10>>()
