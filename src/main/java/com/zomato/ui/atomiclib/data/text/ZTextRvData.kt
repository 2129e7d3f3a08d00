package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A list row showing one text, with the padding around it in px. */
data class ZTextRvData(
    val textData: ZTextData? = null,
    val itemPadding: Int? = null
) : UniversalRvData
