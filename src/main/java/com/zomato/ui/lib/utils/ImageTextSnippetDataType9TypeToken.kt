/*
 * Captures SnippetItemListResponse of ImageTextSnippetDataType9 as a complete generic type, so
 * Gson can deserialize it despite erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType9TypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType9>>()
