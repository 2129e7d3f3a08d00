/*
 * Abstraction over the promo payment call, with a nullable URL so an implementation can choose its
 * own endpoint.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response

interface PromoPaymentFetcher {
    suspend fun fetchPaymentInfo(url: String?, body: FormBody): Response<PromoPaymentInfoResponse>
}
