/*
 * Factory object: each call returns a new PinnedLocationItemData built with its default values,
 * not a shared instance.
 */
package com.zomato.library.locations.search.ui

import com.zomato.library.locations.search.recyclerview.data.PinnedLocationItemData

internal object PinnedLocationItemDataProvider : () -> PinnedLocationItemData {
    override fun invoke(): PinnedLocationItemData {
        return PinnedLocationItemData()
    }
}
