/*
 * Declares what a host can do with aero bars on top of the state it exposes: add, remove and
 * update them, and query expansion and visibility. Three members have defaults.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarActions: AeroBarStateProvider {
    fun onAeroBarAdded2(aeroData: AeroBarData)
    fun removeAeroBar(aeroBarData: AeroBarData)
    fun updateAeroBar(aeroBarData: AeroBarData?, resID: String?)
    fun isAeroBarExpanded(aeroBarData: AeroBarData): Boolean
    fun isAeroBarVisible(aeroBarData: AeroBarData?): Boolean
    fun canShowAeroBar(aeroBarData: AeroBarData?): Boolean = false
    /** A card's clear-cart action (the multi-card bar takes the card out). */
    fun onAeroBarAdded2Clear(data: AeroBarData?) {}
    fun isMultiCard(): Boolean = false
}
