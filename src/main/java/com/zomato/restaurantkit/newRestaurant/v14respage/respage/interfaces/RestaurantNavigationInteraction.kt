/*
 * Declares the navigation a restaurant page host supports: closing the screen and opening filters,
 * gallery, reviews, metadata, settings, options, tabs, booking, deeplinks, URLs, item lists,
 * collections and detail screens. Most targets take a nullable Bundle or model, so null handling
 * is up to the implementer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import android.os.Bundle
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.ui.atomiclib.data.button.ButtonData

interface RestaurantNavigationInteraction {

    fun closeScreen()

    fun openFilter(bundle: Bundle?)

    fun openGallery(bundle: Bundle?)

    /**
     * Only the last two parameters have defaults, so callers must always pass the restaurant id,
     * name, address and tab type.
     */
    fun openReviewScreen(
        resId: Int,
        name: String?,
        address: String?,
        tabType: Int,
        isGoogleMap: Boolean = false,
        url: String? = null
    )

    fun openMetaData(metaDataHolder: RestaurantMetaDataHolder?)

    fun openSettings(bundle: Bundle?)

    fun openOptions(options: Array<String>?, title: String?, positiveButton: ButtonData?)

    fun openTab(tabId: Int, event: String?)

    fun openBooking(
        bookingItemModelData: BookingItemModelData?,
        bundle: Bundle?,
        resId: String?
    )

    fun openDeeplink(url: String?)

    fun openUrl(url: String?)

    fun openItemList(list: ArrayList<*>?)

    fun openCollection(collection: CollectionData?)

    fun openDetailsScreen(bundle: Bundle?)
}
