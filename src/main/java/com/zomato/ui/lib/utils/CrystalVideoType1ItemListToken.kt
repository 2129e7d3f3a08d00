/*
 * Captures the full generic type SnippetItemListResponse<CrystalVideoSnippetDataType1> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class CrystalVideoType1ItemListToken : TypeToken<SnippetItemListResponse<CrystalVideoSnippetDataType1>>()
