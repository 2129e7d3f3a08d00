/*
 * Abstract base for address form rows; type holds one of the ITEM_ codes below, and
 * LocationItemDecoration picks spacing from it.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

abstract class LocationData(val type: Int) : UniversalRvData {
    companion object {
        const val ITEM_HEADER = 1
        const val ITEM_TEXT_FIELD = 2
        const val ITEM_TAG_FIELD = 3
        const val ITEM_TAG_ITEM = 4
        const val ITEM_TAG_ITEM_WITH_TEXT = 5
    }
}
