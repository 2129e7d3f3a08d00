/*
 * Gson TypeToken capturing SnippetItemListResponse<ImageTextSnippetDataType14>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType14ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType14>>()
