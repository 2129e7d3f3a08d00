package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Two lines of text.
 */
data class SimpleTextData(
    val textData1: TextData? = null,
    val textData2: TextData? = null
) : UniversalRvData, Serializable
