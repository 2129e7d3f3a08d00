package com.jalmevel.mxdiningv2.webView

/**
 * What a [ZomatoWebView] tells the screen that shows it about its page: a load starts, ends or
 * fails, and each url it is about to open, which the screen may take over.
 */
interface WebViewCallbacks {
    fun showLoading()

    fun showWebContent()

    fun showLoadError()

    /** True when the screen handled the url itself and the page must not open it. */
    fun handleUrlLoad(url: String?): Boolean
}
