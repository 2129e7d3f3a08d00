/*
 * Toggles the light-status-bar flag on an activity's decor view while keeping every other system
 * UI visibility bit; both functions do nothing below API 23.
 */
package com.zomato.ui.android.utils

import android.app.Activity
import android.os.Build
import android.view.View

fun setLightStatusBar(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var flags = activity.window.decorView.getSystemUiVisibility()
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.decorView.systemUiVisibility = flags
    }
}

fun clearLightStatusBar(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var flags = activity.window.decorView.getSystemUiVisibility()
        // Clears only that bit by AND-ing with its inverse.
        flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        activity.window.decorView.systemUiVisibility = flags
    }
}
