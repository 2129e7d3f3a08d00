/*
 * Sets up a WebView with JavaScript enabled and file access disabled. Every constructor runs
 * configure, which installs one ZWebViewClient, hands it the current delegate, and sets a cookie
 * when the "MxDining" config enables cookies. setWebViewDelegate stores the delegate and runs
 * configure again. loadUrl(url) always sends the "MxDining" request headers.
 */
package com.zomato.android.zcommons.webview.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.zomato.android.zcommons.webview.clients.ZWebViewClient
import com.zomato.android.zcommons.webview.helpers.JavaScriptInterface
import com.zomato.android.zcommons.webview.helpers.WebViewDelegate
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.RequestHeaders
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

open class BaseWebView : CoreWebView {

    private var webViewClient: ZWebViewClient? = null

    private var delegate: WebViewDelegate? = null

    /**
     * Each read of this property creates a new JavaScriptBridge.
     */
    private val javaScriptInterface: JavaScriptInterface
        get() = JavaScriptBridge()

    constructor(context: Context) : super(context) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        configure()
    }

    fun configure() {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false

        // The client is created on the first call and reused afterwards, so a repeated configure
        // only updates its delegate and does not replace it.
        val client = webViewClient ?: ZWebViewClient().also { webViewClient = it }
        delegate?.let { client.delegate = it }
        setWebViewClient(client)

        FeedCommunicatorHolder.communicator.onResume()
        // The cookie is written only when cookieEnabled is set, and a null value yields "name=".
        if (NetworkConfigHolder.getConfig("MxDining").cookieEnabled) {
            val cookieManager = CookieManager.getInstance()
            FeedCommunicatorHolder.communicator.onResume()
            val cookieName = NetworkConfigHolder.getConfig("MxDining").cookieName
            FeedCommunicatorHolder.communicator.onResume()
            val cookieValue = NetworkConfigHolder.getConfig("MxDining").cookieValue
            cookieManager.setCookie(
                "https://www.acme.example/",
                cookieName + "=" + (cookieValue ?: "")
            )
        }
    }

    /**
     * This method is final, so subclasses cannot load a URL through this overload without the
     * headers.
     */
    final override fun loadUrl(url: String) {
        AppCommunicatorHolder.getInstance().getCommunicator()
        FeedCommunicatorHolder.communicator.onResume()
        loadUrl(url, RequestHeaders.getHeaders("MxDining"))
    }

    /**
     * configure reruns here because the client was built before a delegate existed, and it also
     * reapplies the settings and the cookie.
     */
    open fun setWebViewDelegate(webViewDelegate: WebViewDelegate) {
        delegate = webViewDelegate
        configure()
    }

    class JavaScriptBridge : JavaScriptInterface
}
