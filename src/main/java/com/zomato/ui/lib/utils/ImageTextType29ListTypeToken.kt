/*
 * Captures the generic SnippetItemListResponse of ImageTextSnippetDataType29, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType29ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType29>>()
