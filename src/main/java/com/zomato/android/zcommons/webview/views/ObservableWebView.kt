/*
 * Reports the web view's scroll position through one settable callback. The new horizontal and
 * vertical offsets are passed on after the framework has handled the scroll, and the old offsets
 * are dropped.
 */
package com.zomato.android.zcommons.webview.views

import android.content.Context
import android.util.AttributeSet
import com.zomato.android.zcommons.scrollView.ScrollChangedCallback

/** A web view that tells its callback each new scroll offset. */
open class ObservableWebView : CoreWebView {
    private var scrollChangedCallback: ScrollChangedCallback? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * A new callback replaces the old one, and passing null stops the reports.
     */
    fun setOnScrollChangedCallback(callback: ScrollChangedCallback?) {
        scrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedCallback?.onScrolled(l, t)
    }
}
