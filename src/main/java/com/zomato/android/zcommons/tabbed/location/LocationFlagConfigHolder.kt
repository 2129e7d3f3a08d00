/*
 * Defines three single-bit snippet flags and two presets; FW_FRAGMENT_FLAGS_CONFIG combines
 * distinct bits, so 2 or 4 gives 6.
 */
package com.zomato.android.zcommons.tabbed.location

object LocationFlagConfigHolder {

    val LOCATION_DEFAULT_ICON by lazy { 4 }
    val LOCATION_UNDERLINE_EXTENDED by lazy { 2 }
    val LOCATION_IMAGE_ENABLED by lazy { 8 }

    val TABS_FRAGMENT_FLAGS_CONFIG by lazy { LOCATION_IMAGE_ENABLED }

    val FW_FRAGMENT_FLAGS_CONFIG by lazy {
        LOCATION_UNDERLINE_EXTENDED or LOCATION_DEFAULT_ICON
    }
}
