/*
 * Captures the generic SnippetItemListResponse of ImageTextSnippetDataType17, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType17ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType17>>()
