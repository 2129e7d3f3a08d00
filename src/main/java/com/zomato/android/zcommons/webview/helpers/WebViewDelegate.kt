package com.zomato.android.zcommons.webview.helpers

/**
 * What a web view's client tells its screen: a page started, finished or failed to load, and
 * whether a url the page navigates to is the screen's to handle.
 */
interface WebViewDelegate {
    fun onPageStarted()
    fun onPageFinished()
    fun onLoadFailed()
    fun showLoading()
    fun shouldOverrideUrl(url: String?): Boolean

    /** Loads the screen's url once its web view is set up. */
    fun loadUrlIfNeeded()
}
