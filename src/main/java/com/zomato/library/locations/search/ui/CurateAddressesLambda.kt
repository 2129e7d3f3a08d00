/*
 * Function object that turns an index and a saved UserAddress into a list row by calling
 * createAddressItem with the view model as receiver. Its (Int, UserAddress) shape fits mapIndexed.
 */
package com.zomato.library.locations.search.ui

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.zcommons.recyclerview.RecyclerItem

internal class CurateAddressesLambda(
    private val model: LocationSearchViewModel
) : ((Int, UserAddress) -> RecyclerItem) {
    override fun invoke(index: Int, userAddress: UserAddress): RecyclerItem {
        return with(model) {
            createAddressItem(index, userAddress)
        }
    }
}
