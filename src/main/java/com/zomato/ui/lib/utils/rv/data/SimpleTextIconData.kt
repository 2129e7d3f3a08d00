package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text with an icon.
 */
data class SimpleTextIconData(
    val textData: ZTextData? = null,
    val iconData: IconData? = null
) : UniversalRvData, Serializable
