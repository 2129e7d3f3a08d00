package com.zomato.ui.atomiclib.utils.rv.data

/** A row that holds a horizontal list of items. */
interface HorizontalListItemsProvider {
    val horizontalListItems: List<UniversalRvData>?
}
