/*
 * Gson TypeToken capturing the generic SnippetItemListResponse<ZV3ImageTextSnippetDataType53>,
 * whose type argument a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ZV3ImageTextSnippetDataType53ListTypeToken :
    TypeToken<SnippetItemListResponse<ZV3ImageTextSnippetDataType53>>()
