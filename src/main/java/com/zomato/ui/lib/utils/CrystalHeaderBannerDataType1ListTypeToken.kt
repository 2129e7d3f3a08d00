/*
 * Captures the full generic type SnippetItemListResponse of CrystalHeaderBannerDataType1 so Gson
 * can deserialize it despite type erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class CrystalHeaderBannerDataType1ListTypeToken :
    TypeToken<SnippetItemListResponse<CrystalHeaderBannerDataType1>>()
