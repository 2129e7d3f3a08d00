/*
 * Sets up a web view with JavaScript and DOM storage on and file access off, sends its page events
 * to a WebViewCallbacks once setWebViewDelegate has installed a client, and loads each url passed
 * to loadUrl(String) with the app's request headers. The settings are applied in init, so both
 * constructors get them. Until a delegate is set, the callbacks hear nothing.
 */
package com.jalmevel.mxdiningv2.webView

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zomato.android.zcommons.scrollView.ScrollChangedCallback
import com.zomato.android.zcommons.webview.views.ObservableWebView
import com.zomato.commons.network.RequestHeaders

/**
 * The app's web view: reports its page loads to a [WebViewCallbacks], its scroll offsets to a
 * [ScrollChangedCallback] (through the kit's [ObservableWebView]), and loads every url with the
 * app's request headers.
 */
open class ZomatoWebView : ObservableWebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
    }

    /**
     * Each call replaces the web view's client, so only the last callbacks given receive events.
     */
    fun setWebViewDelegate(callbacks: WebViewCallbacks) {
        webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = callbacks.showLoading()

                override fun onPageFinished(view: WebView?, url: String?) = callbacks.showWebContent()

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Failed subresources such as images are ignored, and only a main-frame
                    // failure reports a load error.
                    if (request?.isForMainFrame == true) callbacks.showLoadError()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                    callbacks.handleUrlLoad(request?.url?.toString())
            }
    }

    /**
     * The one-argument form is overridden, so callers that pass no headers still send the headers
     * RequestHeaders gives for "MxDining".
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url, RequestHeaders.getHeaders("MxDining"))
    }
}
