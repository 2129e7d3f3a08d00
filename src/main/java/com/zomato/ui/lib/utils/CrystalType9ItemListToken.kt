/*
 * Captures the full generic type SnippetItemListResponse<CrystalSnippetDataType9> for Gson,
 * keeping the item type that erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class CrystalType9ItemListToken : TypeToken<SnippetItemListResponse<CrystalSnippetDataType9>>()
