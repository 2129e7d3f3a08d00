/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of RadioButton3Data, keeping the
 * item type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class RadioButton3ListToken :
    TypeToken<SnippetItemListResponse<RadioButton3Data?>?>()
