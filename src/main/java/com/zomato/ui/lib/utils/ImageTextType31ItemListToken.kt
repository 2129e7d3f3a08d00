/*
 * Captures the full generic type SnippetItemListResponse<ImageTextSnippetDataType31> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType31ItemListToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType31>>()
