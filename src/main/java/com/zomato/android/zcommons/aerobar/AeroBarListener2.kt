/*
 * Callbacks for when an aero bar is shown, hidden or dismissed.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarListener2 {
    fun onAeroBarShown()
    fun onAeroBarHidden()
    fun onAeroBarDismissed()
}
