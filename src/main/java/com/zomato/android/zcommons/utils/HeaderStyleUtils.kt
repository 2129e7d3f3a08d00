package com.zomato.android.zcommons.utils

import android.app.Activity
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.setLightStatusBar

/**
 * The status bar over a page with a collapsing header: light icons while the header's picture
 * shows under it, dark ones once the white toolbar has collapsed over it.
 */
object HeaderStyleUtils {
    fun applyExpandedStyle(activity: Activity) = clearLightStatusBar(activity)

    fun applyCollapsedStyle(activity: Activity) = setLightStatusBar(activity)
}
