package com.zomato.android.zcommons.aerobar

/** The app's side of the bars from its server, handed to [AeroBarManager] in the app's set-up. */
interface AeroBarCommunicator {
    /** The city's bars (called off the main thread); null when the call failed. */
    fun fetchAeroBars(cityId: Int): AeroBarApiDataV2?
}
