/*
 * Captures SnippetItemListResponse of ImageTextSnippetDataType3, so Gson keeps the element type
 * that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextType3ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType3>>()
