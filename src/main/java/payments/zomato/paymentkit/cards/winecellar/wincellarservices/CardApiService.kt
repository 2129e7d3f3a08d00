/*
 * Retrofit interface for two form-encoded POSTs: tokenizing card details into a
 * CardTokenizeResponse, and recaching a token with a CVV.
 */
package payments.zomato.paymentkit.cards.winecellar.wincellarservices

import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface CardApiService {

    @FormUrlEncoded
    @POST("v1/cards/tokenize")
    fun tokenizeCard(@Field("first_name") firstName: String,
                     @Field("pan") cardNumber: String,
                     @Field("expiry_month") expiryMonth: String,
                     @Field("expiry_year") expiryYear: String): Call<CardTokenizeResponse>

    @FormUrlEncoded
    @POST("v1/cards/recache/{token}")
    fun recacheCard(@Path("token") token: String,
                    @Field("cvv") cvv: String): Call<CardRecacheResponse>
}
