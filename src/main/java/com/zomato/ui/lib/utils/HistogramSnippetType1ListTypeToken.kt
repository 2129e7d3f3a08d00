/*
 * Gson TypeToken capturing SnippetItemListResponse<HistogramSnippetType1Data>, a generic type that
 * a plain class literal would lose to erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data

class HistogramSnippetType1ListTypeToken :
    TypeToken<SnippetItemListResponse<HistogramSnippetType1Data>>()
