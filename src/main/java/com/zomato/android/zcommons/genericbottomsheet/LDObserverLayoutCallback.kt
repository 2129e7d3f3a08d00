package com.zomato.android.zcommons.genericbottomsheet

/** Once the sheet's list has laid out its new items, the sheet sizes itself to them. */
internal class LDObserverLayoutCallback(private val sheet: BaseGenericBottomSheet) : Runnable {
    override fun run() = sheet.postDelayedRefresh()
}
