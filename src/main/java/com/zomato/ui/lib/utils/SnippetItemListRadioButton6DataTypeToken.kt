/*
 * Subclassing TypeToken keeps the generic argument, so Gson can build SnippetItemListResponse of
 * RadioButton6Data items.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.type6.RadioButton6Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListRadioButton6DataTypeToken :
    TypeToken<SnippetItemListResponse<RadioButton6Data?>?>()
