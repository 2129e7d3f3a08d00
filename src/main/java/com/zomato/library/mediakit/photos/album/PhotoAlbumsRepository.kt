/*
 * Loads a restaurant's photo albums through a DataFetcher and reports progress to its callback.
 * The restaurant comes from the intent extras, while the fetch uses the separate resId passed in.
 */
package com.zomato.library.mediakit.photos.album

import android.os.Bundle
import com.zomato.ui.android.mvvm.repository.Repository
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class PhotoAlbumsRepository(
    private val dataFetcher: DataFetcher,
    private val resId: Int,
    extras: Bundle?
) : Repository<Repository.Callback>(extras) {

    companion object {
        private const val KEY_RESTAURANT = "REST_COMPACT"
    }

    val restaurant: RestaurantCompact? =
        extras?.getSerializable(KEY_RESTAURANT) as RestaurantCompact?
    val restaurantId: Int = restaurant?.id ?: 0

    var albums: ArrayList<PhotoAlbum?>? = null

    fun fetchAlbums() {
        // Clearing albums first means onItemClick cannot match stale albums while loading or after
        // a failure.
        albums = null
        callback?.onFetchStarted()
        dataFetcher.fetchAlbums(resId) { fetched, error ->
            if (fetched == null) {
                callback?.onFetchFailed(error)
            } else {
                // A null result counts as failure even when error is null. Any non-null result,
                // even an empty one, is a success and is copied into a new list.
                albums = ArrayList(fetched)
                callback?.onFetchSuccess()
            }
        }
    }
}
