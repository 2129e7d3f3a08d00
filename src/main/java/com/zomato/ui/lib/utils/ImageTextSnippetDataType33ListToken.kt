/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageTextSnippetDataType33, so
 * the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType33ListToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType33?>?>()
