/*
 * Captures the generic SnippetItemListResponse of ImageTextSnippetDataType42, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType42ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType42>>()
