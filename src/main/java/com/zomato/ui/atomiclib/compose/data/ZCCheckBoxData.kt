package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A Compose check box: whether it starts checked, its label, the colours of its box checked and
 * unchecked and of its check mark, and the id its owner knows it by.
 */
data class ZCCheckBoxData(
    val isChecked: Boolean? = null,
    val textData: TextData? = null,
    val checkedColor: ColorData? = null,
    val uncheckedColor: ColorData? = null,
    val checkmarkColor: ColorData? = null,
    val id: String? = null,
)
