/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType26> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType26ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType26>>()
