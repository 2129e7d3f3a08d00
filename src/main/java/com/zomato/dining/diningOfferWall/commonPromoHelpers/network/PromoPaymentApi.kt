/*
 * Retrofit service that posts a form body and returns the raw HTTP response holding promo payment
 * info.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PromoPaymentApi {
    @POST
    suspend fun fetchPaymentInfo(
        @Url url: String,
        @Body body: FormBody
    ): Response<PromoPaymentInfoResponse>
}
