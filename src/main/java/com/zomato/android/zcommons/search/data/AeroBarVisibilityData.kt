package com.zomato.android.zcommons.search.data

import com.zomato.android.zcommons.aerobar.AeroBarData

/** Whether a search page shows its aero bar, and the bar it shows. */
data class AeroBarVisibilityData(
    val isVisible: Boolean,
    val aeroBarData: AeroBarData? = null
)
