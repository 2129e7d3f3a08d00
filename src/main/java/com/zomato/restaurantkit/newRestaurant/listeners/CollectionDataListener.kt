/*
 * Callback contract that hands one CollectionData object to its implementer.
 */
package com.zomato.restaurantkit.newRestaurant.listeners

import com.zomato.restaurantkit.newRestaurant.models.CollectionData

interface CollectionDataListener {
    fun onCollectionData(collectionData: CollectionData)
}
