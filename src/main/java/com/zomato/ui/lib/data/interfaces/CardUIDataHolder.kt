package com.zomato.ui.lib.data.interfaces

/**
 * Snippet data whose card look can be set by the page.
 */
interface CardUIDataHolder {
    var cardUIData: CardUIData?
}
