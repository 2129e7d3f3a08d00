/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageTextSnippetDataType12, so
 * the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType12ListToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType12?>?>()
