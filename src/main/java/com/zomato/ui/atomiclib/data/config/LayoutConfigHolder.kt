package com.zomato.ui.atomiclib.data.config

/** An item with its own margins and paddings. */
interface LayoutConfigHolder {
    val layoutConfigData: LayoutConfigData?
}
