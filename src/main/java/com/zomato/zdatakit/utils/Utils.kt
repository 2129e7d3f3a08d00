package com.zomato.zdatakit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.application.zomato.partner.dining.R

/** Opening links from the kits' screens, and the checks they make first. */
object Utils {

    /**
     * Opens an app link ("example-dining-merchant://home?…") in this app; a link that no screen of
     * the app takes is opened by whatever app the system finds for it.
     */
    @JvmStatic
    fun openDeeplink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        if (intent.resolveActivity(context.packageManager) == null) intent.setPackage(null)
        start(context, intent)
    }

    @JvmStatic
    fun handleDeeplink(context: Context, url: String) = openDeeplink(context, url)

    /** Opens a web page in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @JvmStatic
    fun openLink(context: Context, url: String) = openUrl(context, url)

    /** No activity, or one that is finishing or gone, cannot show anything. */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun showNoNetworkToast(context: Context) {
        Toast.makeText(context, R.string.app_no_internet_message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showNoNetworkMessage(activity: Activity) = showNoNetworkToast(activity)

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
