package com.zomato.android.locationkit.utils

import android.app.Activity

object LocationUtils {
    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean {
        // This is true only when the activity is both finishing and destroyed. A destroyed
        // activity that is not finishing returns false.
        return activity.isFinishing && activity.isDestroyed
    }
}

fun Double?.isNonZero(): Boolean {
    return this != null && this != 0.0
}
