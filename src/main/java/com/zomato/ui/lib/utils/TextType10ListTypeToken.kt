/*
 * Captures SnippetItemListResponse of TextSnippetType10Data, so Gson keeps the element type that
 * erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data

class TextType10ListTypeToken :
    TypeToken<SnippetItemListResponse<TextSnippetType10Data>>()
