package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

/** What an older tab layout shows for one page: its title and icon font code. */
data class TabData(
    val position: Int,
    val title: String? = null,
    val icon: String? = null,
    val selectedIcon: String? = null,
    val badge: String? = null
) {
    /** A pager adapter that names the tab of each page. */
    interface TabDataProvider {
        fun getTabData(position: Int): TabData?
    }
}
