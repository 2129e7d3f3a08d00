package com.zomato.ui.lib.organisms.snippets.helper

/**
 * A grid card whose bottom spacing the page works out once (from the rows below it) and keeps on
 * the item.
 */
interface AddCardView {
    var isBottomPaddingInit: Boolean
    var bottomSpacing: Int
}
