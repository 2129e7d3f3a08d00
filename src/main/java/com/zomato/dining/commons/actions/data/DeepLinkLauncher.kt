package com.zomato.dining.commons.actions.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zomato.commons.events.EventType
import com.zomato.dining.resPageV2.ResPageV2ViewModel

/**
 * Opens the app's screens by deep link: a VIEW intent for the link, kept inside the app, which the
 * manifest routes to the screen that handles the link's scheme and host. Also the event type of
 * the pages' refresh events.
 */
object DeepLinkLauncher : EventType {
    override fun getKey(): String = DeepLinkLauncher::class.java.canonicalName!!

    @JvmStatic
    fun openDeeplink(context: Context, url: String) {
        launchIntent(context, deeplinkIntent(context, url))
    }

    /** The intent that opens the deep link [url] within this app. */
    @JvmStatic
    fun deeplinkIntent(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)

    /** The deep link that an activity was opened with. */
    @JvmStatic
    fun getDeeplinkUri(intent: Intent?): Uri? = intent?.data

    @JvmStatic
    fun launchIntent(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Starts the app again from its launcher screen, in a new task; that screen sends a signed-out
     * user to login.
     */
    @JvmStatic
    fun launchLogin(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** A page's retry: the restaurant page (v2) is asked for again with the same params. */
    @JvmStatic
    fun handleDeepLink(viewModel: ResPageV2ViewModel, params: Map<String, String>?) {
        viewModel.fetchResPage(params, true)
    }
}
