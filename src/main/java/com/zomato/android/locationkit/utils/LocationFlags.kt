/*
 * Two process-wide mutable location flags, both false until assigned.
 */
package com.zomato.android.locationkit.utils

object LocationFlags {
    @JvmField
    var locationTrackingEnabled = false

    @JvmField
    var locationUpdatesPaused: Boolean = false
}
