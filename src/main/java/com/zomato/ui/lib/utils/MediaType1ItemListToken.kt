/*
 * Captures the generic type SnippetItemListResponse<MediaSnippetType1Data> for Gson, keeping the
 * item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class MediaType1ItemListToken : TypeToken<SnippetItemListResponse<MediaSnippetType1Data>>()
