/*
 * Captures SnippetItemListResponse of V2ImageTextSnippetDataType39 as a full generic type, so Gson
 * can deserialize it despite erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class V2ImageTextSnippetDataType39ListTypeToken :
    TypeToken<SnippetItemListResponse<V2ImageTextSnippetDataType39>>()
