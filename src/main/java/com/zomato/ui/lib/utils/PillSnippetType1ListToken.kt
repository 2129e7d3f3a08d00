/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of PillSnippetType1Data, keeping
 * the item type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class PillSnippetType1ListToken : TypeToken<SnippetItemListResponse<PillSnippetType1Data?>?>()
