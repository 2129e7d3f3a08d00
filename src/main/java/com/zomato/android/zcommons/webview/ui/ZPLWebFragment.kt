package com.zomato.android.zcommons.webview.ui

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.webview.helpers.UrlHandler

class ZPLWebFragment : WebViewFragment() {

    companion object {}

    private var listener: WebViewFragment.WebViewHost? = null
    private var deepLinkHandler: UrlHandler? = null

    /**
     * Only broadcasts while attached to a context; once detached, page starts send nothing.
     */
    override fun onPageStarted() {
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_crystal"))
        }
    }

    /**
     * Passes the URL to the deep link handler, or opens it in a Chrome tab if it is not an
     * internal url.
     *
     * @param urlString to check
     * @return true if we are handling the url ourself or false otherwise.
     */
    override fun shouldOverrideUrl(urlString: String?): Boolean {
        if (urlString == null) return false
        var isUrlHandled = false
        // The handler is created on the first URL and reused for later ones.
        if (deepLinkHandler == null)
            deepLinkHandler = UrlHandler(this)
        deepLinkHandler?.let {
            isUrlHandled = it.handleUrl(urlString)
        }

        // URLs the handler did not claim count as handled only when external, after opening them
        // in a Chrome tab; internal ones return false.
        if (!isUrlHandled && !NetworkUtils2.isZomatoUrl(urlString)) {
            openInChromeTab(urlString)
            isUrlHandled = true
        }
        return isUrlHandled
    }

    override fun finishHost() {
        listener?.finishHost()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null unless the host implements WebViewHost, and finishHost then does
        // nothing.
        if (context is WebViewFragment.WebViewHost) {
            listener = context
        }
    }
}
