/*
 * Declares the single Retrofit call behind the remote client. It is a suspending POST of a
 * RequestBody to a storefront's recognize path, with the authorization, content type and user
 * agent passed as headers, and it returns the decoded ResponseBody.
 */
package recognition.remote

import com.sytavio.jalvito.internal.catalog.shazam.server.model.RequestBody
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RecognitionService {
    /**
     * Throws retrofit2.HttpException for a non-2xx answer.
     */
    @POST("v1/catalog/{storefront}/recognize")
    suspend fun recognize(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Header("User-Agent") userAgent: String,
        @Path("storefront") storefront: String,
        @Body requestBody: RequestBody
    ): ResponseBody
}
