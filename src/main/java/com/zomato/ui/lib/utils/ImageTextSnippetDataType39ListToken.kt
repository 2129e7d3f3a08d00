/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageTextSnippetDataType39, so
 * the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType39ListToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType39?>?>()
