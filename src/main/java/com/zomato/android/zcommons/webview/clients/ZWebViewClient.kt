/*
 * Turns WebViewClient callbacks into WebViewDelegate calls, so the screen can show a loader, react
 * when a page finishes and decide which navigations it takes over. When no delegate is set, every
 * event is dropped and the web view handles navigation itself.
 */
package com.zomato.android.zcommons.webview.clients

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zomato.android.zcommons.webview.helpers.WebViewDelegate

/** Hands a web view's page events to its [delegate]; a failed main page counts as a failed load. */
class ZWebViewClient : WebViewClient() {
    var delegate: WebViewDelegate? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The loader is shown first, so it is already up when the delegate hears that the page
        // started.
        delegate?.showLoading()
        delegate?.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        delegate?.onPageFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) delegate?.onLoadFailed()
    }

    /**
     * A missing delegate returns false, which lets the web view load the url itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        delegate?.shouldOverrideUrl(request?.url?.toString()) ?: false
}
