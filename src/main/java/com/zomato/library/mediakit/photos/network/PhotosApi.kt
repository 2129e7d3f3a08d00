package com.zomato.library.mediakit.photos.network

import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** A restaurant's photos: one page of an album, by its type. */
interface PhotosApi {
    @GET("restaurant_photos.json")
    fun getPhotos(
        @Query("res_id") resId: Int,
        @Query("type") photoType: String?,
        @Query("count") count: Int,
        @Query("start") start: Int,
        @QueryMap params: Map<String, String>
    ): Call<CategoryPhotoResponse>
}
