/*
 * Gson TypeToken capturing SnippetItemListResponse<ImageTextSnippetDataType38>, a generic type
 * that a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetDataType38ListTypeToken :
    TypeToken<SnippetItemListResponse<ImageTextSnippetDataType38>>()
