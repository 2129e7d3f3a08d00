package com.zomato.android.zcommons.utils

import android.app.Activity
import androidx.annotation.ColorRes
import com.zomato.commons.helpers.ResourceUtils

/** The status bar of a screen: its colour, and dark icons over a light bar. */
object StatusBarUtils {
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window?.statusBarColor = ResourceUtils.getColor(colorRes)
    }

    fun setLightStatusBar(activity: Activity) = com.zomato.ui.android.utils.setLightStatusBar(activity)
}
