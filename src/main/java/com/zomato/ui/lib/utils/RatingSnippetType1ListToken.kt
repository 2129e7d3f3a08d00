/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of RatingSnippetType1Data, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.RatingSnippetType1Data

class RatingSnippetType1ListToken : TypeToken<SnippetItemListResponse<RatingSnippetType1Data>>()
