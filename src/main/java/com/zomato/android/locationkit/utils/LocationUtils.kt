package com.zomato.android.locationkit.utils

import android.app.Activity

object LocationUtils {
    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean {
        // This is true only when the activity is both finishing and destroyed. A destroyed
        // activity that is not finishing returns false.
        return activity.isFinishing && activity.isDestroyed
    }

    @JvmStatic
    fun isNonZero(num: Double?): Boolean {
        return num != null && num != 0.0
    }
}
