package com.zomato.android.zcommons.tabbed.fragment

/** A home tab's page: its tab's id keys the page's saved state. */
interface TabbedFragment {
    fun tabId(): String
}
