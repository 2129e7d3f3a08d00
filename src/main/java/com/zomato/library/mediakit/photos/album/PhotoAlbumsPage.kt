/*
 * Base screen for a restaurant's photo albums. Subclasses supply the data fetcher and resource id,
 * from which it builds the repository and view model. The activity's own intent extras go to the
 * repository, which reads the restaurant from them. When an album is selected, the screen opens
 * MerchantPhotosActivity.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Intent
import android.os.Bundle
import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

abstract class PhotoAlbumsPage : RecyclerViewViewModelActivity<PhotoAlbumsViewModel>(),
    PhotoAlbumsViewModel.AlbumSelectionListener {
    companion object {
        private const val KEY_PHOTO_ALBUM = "photo_album"
    }

    override fun createViewModel(bundle: Bundle?): PhotoAlbumsViewModel {
        return PhotoAlbumsViewModel(
            PhotoAlbumsRepository(getDataFetcher(), getResId(), intent?.extras),
            this
        )
    }

    /**
     * Passes the restaurant details and the chosen album as extras; position is always 0 here.
     */
    override fun onAlbumSelected(restaurant: RestaurantCompact, album: PhotoAlbum) {
        val args = Bundle()

        args.apply {
            putInt("res_id", restaurant.id)
            putString("res_name", restaurant.name)
            putString("res_locality_verbose", restaurant.localityVerbose)
            putString("res_thumb_image", restaurant.thumbimage)
            putInt("position", 0)
            putSerializable(KEY_PHOTO_ALBUM, album)
        }

        startActivity(
            Intent(
                this,
                MerchantPhotosActivity::class.java
            )
                .apply { putExtras(args) }
        )
    }

    /**
     * Subclasses choose where album data comes from; albums are requested from it with getResId().
     */
    abstract fun getDataFetcher(): DataFetcher

    abstract fun getResId(): Int

}
