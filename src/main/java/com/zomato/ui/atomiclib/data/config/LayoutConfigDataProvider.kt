package com.zomato.ui.atomiclib.data.config

/** An item whose margins and paddings the list may change. */
interface LayoutConfigDataProvider {
    var layoutConfigData: LayoutConfigData
}
