package com.zomato.dining.commons

import com.zomato.android.zcommons.tabbed.data.Tab

/** A dining page's parent that hosts it as a tab of a tabbed home: the tab it shows. */
interface CommonsProvider {
    fun getTab(): Tab?
}
