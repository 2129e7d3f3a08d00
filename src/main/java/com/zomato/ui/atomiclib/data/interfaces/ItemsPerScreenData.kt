package com.zomato.ui.atomiclib.data.interfaces

/** An item of a horizontal list sized to show a number of items per screen. */
interface ItemsPerScreenData {
    var noOfItemsPerScreen: Float?
    var height: Int?
}
