package com.zomato.library.mediakit.photos.album

import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * The album page of the restaurant its opener hands (REST_COMPACT), its albums fetched from the
 * server.
 */
class PhotoAlbumsActivity : PhotoAlbumsPage() {
    override fun getDataFetcher(): DataFetcher = DataFetcher()

    override fun getResId(): Int = (intent?.getSerializableExtra("REST_COMPACT") as? RestaurantCompact)?.id ?: 0
}
