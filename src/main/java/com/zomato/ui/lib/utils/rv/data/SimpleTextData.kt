package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Two lines of text.
 */
data class SimpleTextData(
    val textData1: ZTextData? = null,
    val textData2: ZTextData? = null
) : UniversalRvData, Serializable
