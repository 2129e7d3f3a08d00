/*
 * Factory object: each call returns a new AddAddressItemData built with its default values.
 */
package com.zomato.library.locations.search.ui

import com.zomato.library.locations.search.recyclerview.data.AddAddressItemData

internal object AddAddressItemDataProvider : () -> AddAddressItemData {
    override fun invoke(): AddAddressItemData {
        return AddAddressItemData()
    }
}
