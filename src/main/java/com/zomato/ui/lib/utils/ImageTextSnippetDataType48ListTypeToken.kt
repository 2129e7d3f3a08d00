/*
 * Preserves the generic argument ImageTextSnippetDataType48 of SnippetItemListResponse at runtime
 * so Gson can deserialize that full type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType48ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType48>>()
