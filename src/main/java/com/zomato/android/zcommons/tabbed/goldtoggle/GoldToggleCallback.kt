package com.zomato.android.zcommons.tabbed.goldtoggle

/** A tabbed home's gold toggle, told when a tab that shows it is shown. */
interface GoldToggleCallback {
    fun onToggle()
}
