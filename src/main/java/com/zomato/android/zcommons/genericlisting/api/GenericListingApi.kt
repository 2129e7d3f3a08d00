/*
 * Retrofit endpoints for loading a generic listing and deleting a document. Each method takes the
 * full URL at call time through @Url, so callers join the base host and path themselves. A listing
 * can be requested with a JSON body, with postback params as a query parameter, or as a suspend
 * call returning the raw Response.
 */
package com.zomato.android.zcommons.genericlisting.api

import com.zomato.android.zcommons.genericlisting.data.DeleteDocumentRequest
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.data.GenericResponseAction
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GenericListingApi {

    @POST
    fun postListing(
        @Url url: String?,
        @Body body: RequestBody?
    ): Call<GenericListingResponse?>?

    @POST
    fun postListingByPostback(
        @Url url: String?,
        @Query("postback_params") postbackParam: String?
    ): Call<GenericListingResponse?>?

    @POST
    suspend fun postListingCoroutine(
        @Url url: String?,
        @Body body: RequestBody?
    ): Response<GenericListingResponse?>

    @POST
    fun deleteDocument(
        @Url url: String?,
        @Body request: DeleteDocumentRequest?
    ) : Call<GenericResponseAction?>?

}
