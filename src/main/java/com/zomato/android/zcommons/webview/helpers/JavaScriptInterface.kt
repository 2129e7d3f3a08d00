package com.zomato.android.zcommons.webview.helpers

/** The bridge a web view exposes to its page's scripts. */
interface JavaScriptInterface
