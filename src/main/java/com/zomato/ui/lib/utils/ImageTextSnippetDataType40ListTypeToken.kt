/*
 * Gson TypeToken capturing SnippetItemListResponse<ImageTextSnippetDataType40>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType40ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType40>>()
