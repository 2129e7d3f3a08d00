/*
 * Keeps the generic argument InfoRailType8Data of SnippetItemListResponse at runtime, letting Gson
 * parse that full type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class InfoRailType8DataListTypeToken : TypeToken<SnippetItemListResponse<InfoRailType8Data>>()
