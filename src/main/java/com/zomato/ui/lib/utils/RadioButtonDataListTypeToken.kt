/*
 * Preserves SnippetItemListResponse of RadioButtonData as a runtime generic type for Gson to parse
 * into.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class RadioButtonDataListTypeToken : TypeToken<SnippetItemListResponse<RadioButtonData>>()
