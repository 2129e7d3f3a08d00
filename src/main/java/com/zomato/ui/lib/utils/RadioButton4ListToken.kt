/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of RadioButton4Data, keeping the
 * item type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class RadioButton4ListToken : TypeToken<SnippetItemListResponse<RadioButton4Data?>?>()
