/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageTextSnippetDataType24, so
 * the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType24ListToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType24?>?>()
