/*
 * Captures the generic type SnippetItemListResponse<PromoRailType1Data> for Gson, keeping the item
 * type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.promo.type1.PromoRailType1Data

class PromoRailType1ItemListToken : TypeToken<SnippetItemListResponse<PromoRailType1Data>>()
