package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A Compose radio button: whether it starts selected, its label, its colours selected and not,
 * and the id its owner knows it by.
 */
data class ZCRadioButtonData(
    val isSelected: Boolean? = null,
    val textData: TextData? = null,
    val selectedColor: ColorData? = null,
    val unSelectedColor: ColorData? = null,
    val id: String? = null,
)
