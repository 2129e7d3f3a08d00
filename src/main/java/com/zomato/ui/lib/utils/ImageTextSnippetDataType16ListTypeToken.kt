/*
 * Captures SnippetItemListResponse of ImageTextSnippetDataType16 as a full generic type, so Gson
 * can deserialize it despite erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType16ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType16>>()
