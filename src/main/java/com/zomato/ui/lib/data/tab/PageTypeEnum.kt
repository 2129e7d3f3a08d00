package com.zomato.ui.lib.data.tab

/**
 * The kind of page a home tab opens, by the page type names the tabs carry: a web page, the
 * events page, the pay transactions page.
 */
enum class PageTypeEnum {
    PAGE_TYPE_WEBVIEW,
    PAGE_TYPE_EVENTS,
    PAGE_TYPE_PAY_TRANSACTIONS,
}
