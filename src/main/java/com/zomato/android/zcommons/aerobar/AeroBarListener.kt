package com.zomato.android.zcommons.aerobar

/**
 * A screen showing the aero bar; AeroBarManager tells it when the bars or their tracking changed.
 */
interface AeroBarListener {
    fun onAeroBarTrackingChanged(shouldCollapse: Boolean)
}
