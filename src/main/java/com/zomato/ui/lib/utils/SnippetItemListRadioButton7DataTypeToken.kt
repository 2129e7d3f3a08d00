/*
 * Subclassing TypeToken keeps the generic argument, so Gson can build SnippetItemListResponse of
 * RadioButton7Data items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.radiobutton.type7.RadioButton7Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListRadioButton7DataTypeToken :
    TypeToken<SnippetItemListResponse<RadioButton7Data?>?>()
