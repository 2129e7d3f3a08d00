/*
 * Subclassing TypeToken keeps the generic argument, so Gson can build SnippetItemListResponse of
 * BaseRadioButton5Data.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.type5.BaseRadioButton5Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class SnippetItemListBaseRadioButton5DataTypeToken :
    TypeToken<SnippetItemListResponse<BaseRadioButton5Data?>?>()
