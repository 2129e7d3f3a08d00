package com.zomato.ui.atomiclib.data.config

/** An item with its own margins and paddings. */
interface LayoutConfigProvider {
    val layoutConfigData: LayoutConfigData?
}
