/*
 * Captures the generic SnippetItemListResponse of V2TitleSubtitleSnippetDataType84, so Gson keeps
 * the element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2TitleSubtitleType84ListTypeToken :
    TypeToken<SnippetItemListResponse<V2TitleSubtitleSnippetDataType84>>()
