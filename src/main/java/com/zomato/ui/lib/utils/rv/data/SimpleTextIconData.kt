package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text with an icon.
 */
data class SimpleTextIconData(
    val textData: TextData? = null,
    val iconData: IconData? = null
) : UniversalRvData, Serializable
