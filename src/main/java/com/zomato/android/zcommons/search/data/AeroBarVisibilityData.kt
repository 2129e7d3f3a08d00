package com.zomato.android.zcommons.search.data

/**
 * Whether a search page shows its aero bar, and whether the bar is refreshed as it is shown (its
 * one reader hands [aeroBarData] to AeroBarHelper.showAeroBar as shouldRefresh).
 */
data class AeroBarVisibilityData(
    val isVisible: Boolean,
    val aeroBarData: Boolean = false
)
