package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/**
 * An event type (its key is the class name); AppUtils holds no state, so INSTANCE, DEFAULT and
 * SHARED behave identically. The library roles the shrinker merged into it (Gson's sorted-map
 * constructor, a Play services task continuation, measurement's flag, Compose's fling and
 * overscroll, Hilt's entry point lookup) are dropped, as the app's CommonUtils' were.
 */
class AppUtils : EventType {

    override fun getKey(): String {
        // Every instance reports the same key.
        return AppUtils::class.java.canonicalName
    }

    companion object {
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SHARED = AppUtils()
    }
}
