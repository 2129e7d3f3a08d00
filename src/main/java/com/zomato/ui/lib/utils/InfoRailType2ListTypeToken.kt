/*
 * Gson TypeToken capturing SnippetItemListResponse<InfoRailType2>, whose type argument a plain
 * class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.InfoRailType2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class InfoRailType2ListTypeToken :
    TypeToken<SnippetItemListResponse<InfoRailType2>>()
