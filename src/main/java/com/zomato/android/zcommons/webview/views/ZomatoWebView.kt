/*
 * Provides a WebView that accepts only URLs passing NetworkUtils2.isZomatoUrl and sends them with
 * stored request headers over https. Each constructor fills the headers from "MxDining" before
 * configure. configure enables JavaScript and DOM storage, disables file access, reuses one
 * ZWebViewClient with the current delegate and syncs cookies. Both loadUrl overloads end in the
 * single-argument one.
 */
package com.zomato.android.zcommons.webview.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.webview.clients.ZWebViewClient
import com.zomato.android.zcommons.webview.helpers.WebViewDelegate
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.RequestHeaders
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

open class ZomatoWebView : ObservableWebView {

    private var webViewClient: ZWebViewClient? = null
    private var delegate: WebViewDelegate? = null
    /**
     * This is assigned in every constructor before configure, and loadUrl mutates it.
     */
    private lateinit var headers: MutableMap<String, String>

    constructor(context: Context) : super(context) {
        FeedCommunicatorHolder.communicator.onResume()
        headers = RequestHeaders.getHeaders("MxDining")
        configure()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        FeedCommunicatorHolder.communicator.onResume()
        headers = RequestHeaders.getHeaders("MxDining")
        configure()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        FeedCommunicatorHolder.communicator.onResume()
        headers = RequestHeaders.getHeaders("MxDining")
        configure()
    }

    private fun configure() {
        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.domStorageEnabled = true

        // The client is reused across calls, so setWebViewDelegate only swaps its delegate.
        val client = webViewClient ?: ZWebViewClient().also { webViewClient = it }
        delegate?.let { client.delegate = it }
        setWebViewClient(client)
        FeedCommunicatorHolder.communicator.onResume()
        NetworkConfigHolder.syncCookies("MxDining")
    }

    /**
     * This returns a copy, so edits by the caller do not reach the stored headers.
     */
    open fun getHeaders(): MutableMap<String, String> = HashMap(headers)

    open fun setHeaders(map: MutableMap<String, String>) {
        // The caller's map itself is stored, so a later loadUrl will put the fresh headers into
        // that same map.
        headers = map
    }

    open fun setWebViewDelegate(webViewDelegate: WebViewDelegate) {
        delegate = webViewDelegate
        configure()
    }

    final override fun loadUrl(url: String) {
        AppCommunicatorHolder.getInstance().getCommunicator()

        // Callers must check the URL first. ZPLWebFragment, for example, opens URLs that do not
        // match in a Chrome tab.
        if (!NetworkUtils2.isZomatoUrl(url)) {
            throw IllegalArgumentException("Not a valid Acme url. Use custom Chrome tab instead!")
        }

        FeedCommunicatorHolder.communicator.onResume()
        val headers = RequestHeaders.getHeaders("MxDining")
        // Freshly fetched headers overwrite entries with the same name, while other entries added
        // through setHeaders remain.
        this.headers.putAll(headers)
        val http = "http"
        val https = "https"
        super.loadUrl(if (url.startsWith("$http:")) url.replaceFirst(http, https) else url, this.headers)
    }

    @Deprecated(
        "Please do not use this method, use loadUrl(url) directly instead",
        ReplaceWith("loadUrl(url)")
    )
    /**
     * additionalHttpHeaders are ignored, and the stored headers are used instead.
     */
    final override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        loadUrl(url)
    }
}
