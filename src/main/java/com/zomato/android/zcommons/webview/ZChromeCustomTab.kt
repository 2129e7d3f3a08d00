package com.zomato.android.zcommons.webview

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a url outside the app's web views, in a Custom Tab. */
object ZChromeCustomTab {
    @JvmStatic
    fun openUrl(url: String, activity: Activity) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
