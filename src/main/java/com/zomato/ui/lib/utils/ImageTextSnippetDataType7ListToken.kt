/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageTextSnippetDataType7, so
 * the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType7ListToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType7?>?>()
