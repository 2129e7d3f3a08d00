/*
 * Requests one restaurant's photos and passes the albums, or a reason, to the callback. The call
 * is enqueued, so fetchAlbums returns before onResult runs, and both branches below end in exactly
 * one onResult call.
 */
package com.zomato.library.mediakit.photos.album

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.photos.network.PhotosApi
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import retrofit2.Call
import retrofit2.Response

/**
 * Fetches a restaurant's photo albums for the album page (the photos call, as the photos page
 * makes it): [onResult] gets the albums, or null and the reason.
 */
open class DataFetcher {
    open fun fetchAlbums(resId: Int, onResult: (List<PhotoAlbum>?, String?) -> Unit) {
        // Asks for no photo type and 24 photos from start 0, with the default params copied into a
        // new HashMap.
        MxDiningHelper.createService(PhotosApi::class.java)
            .getPhotos(resId, null, 24, 0, HashMap(NetworkUtils.getDefaultParams()))
            .enqueue(object : APICallback<CategoryPhotoResponse>() {
                override fun handleSuccess(call: Call<CategoryPhotoResponse>, response: Response<CategoryPhotoResponse>) {
                    val body = response.body()
                    // A failed status or an empty body goes through handleError, so the reason is
                    // the code joined directly to the message, for example "404Not Found".
                    if (response.isSuccessful && body != null) onResult(body.photoAlbums, null)
                    else handleError(call, Throwable(response.code().toString() + response.message()))
                }

                override fun handleError(call: Call<CategoryPhotoResponse>, th: Throwable?) {
                    onResult(null, th?.message)
                }
            })
    }
}
