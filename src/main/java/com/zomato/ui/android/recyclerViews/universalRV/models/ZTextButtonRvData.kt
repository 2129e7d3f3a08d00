package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A text button row: its text, size type, colour, alpha and case, and its paddings. */
class ZTextButtonRvData(
    val text: String?,
    val size: Int = 0,
    val color: Int = 0,
    val alpha: Float = 1f,
    val allCaps: Boolean = false
) : UniversalRvData {
    var sidePadding: Int = 0
    var topPadding: Int = 0
    var bottomPadding: Int = 0
}
