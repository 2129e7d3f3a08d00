/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of CalculationsSnippetDataType1,
 * so the generic argument survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.calculation.CalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class CalculationsSnippetDataType1ListToken :
    TypeToken<SnippetItemListResponse<CalculationsSnippetDataType1?>?>()
