/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType35> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType35ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType35>>()
