/*
 * Declares the Retrofit endpoint that POSTs a review photo and its fields as one multipart
 * request.
 */
package com.jalmevel.mxdiningv2.photouploader

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PhotoUploadApi {

    /**
     * Null parts are left out of the request.
     */
    @Multipart
    @POST("dining-app/reviews/upload-file")
    suspend fun uploadFile(
        @Part("res_id") resId: RequestBody?,
        @Part("extension") extension: RequestBody?,
        @Part("review_id") reviewId: RequestBody?,
        @Part file: MultipartBody.Part
    ): Response<PhotoUploadResponse>

}
