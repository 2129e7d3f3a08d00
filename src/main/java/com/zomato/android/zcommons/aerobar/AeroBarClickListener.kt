package com.zomato.android.zcommons.aerobar

/**
 * What a bar's owner does when the bar is shown, tapped, swiped away or dismissed.
 */
interface AeroBarClickListener {
    fun onAeroBarClicked(aeroBarData: AeroBarData)

    fun onAeroBarActionClicked(aeroBarData: AeroBarData)

    fun onAeroBarDismissed(aeroBarData: AeroBarData)

    fun onAeroBarSwiped(aeroBarData: AeroBarData)

    fun onAeroBarShown()

    fun onAeroBarHidden()

    fun onAeroBarsUpdated()

    /** A star of the bar's rating snippet was picked. */
    fun onRatingSelected() {}

    /** The multi-card bar's clear-all was tapped (each card was told first). */
    fun onClearAllClicked() {}
}
