/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ImageSnippetDataType1, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageSnippetDataType1ListToken :
    TypeToken<SnippetItemListResponse<ImageSnippetDataType1?>?>()
