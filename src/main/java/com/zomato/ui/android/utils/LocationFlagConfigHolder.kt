/*
 * Holds lazily computed bit flags and combines them into per-screen flag sets.
 */
package com.zomato.ui.android.utils

object LocationFlagConfigHolder {

    val locationDefaultIcon: Lazy<Int> = lazy {(1 shl 2)}
    val locationUnderlineExtended: Lazy<Int> = lazy {(1 shl 1)}
    val locationImageEnabled: Lazy<Int> = lazy {(1 shl 3)}

    val tabsFragmentFlagsConfig: Lazy<Int> = lazy {locationImageEnabled.value}
    /**
     * Combines bits 2 and 4, giving 6.
     */
    val fwFragmentFlagsConfig: Lazy<Int> = lazy {locationUnderlineExtended.value or locationDefaultIcon.value}
}
