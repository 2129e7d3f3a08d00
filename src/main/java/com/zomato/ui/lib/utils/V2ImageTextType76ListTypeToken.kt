/*
 * Captures the generic SnippetItemListResponse of V2ImageTextSnippetType76Data, so Gson keeps the
 * element type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextType76ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetType76Data>>()
