/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType2> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType2ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType2>>()
