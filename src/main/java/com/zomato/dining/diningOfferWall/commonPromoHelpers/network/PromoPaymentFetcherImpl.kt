package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.commons.network.NetworkConfigHolder
import okhttp3.FormBody

/**
 * The base URL and path are joined with no separator added, and a missing base URL leaves only the
 * relative path.
 */
class PromoPaymentFetcherImpl(private val service: PromoPaymentApi) : PromoPaymentFetcher {
    // Prefixes the dining SDK base URL; falls back to the default promo endpoint when no path is given.
    override suspend fun fetchPaymentInfo(url: String?, body: FormBody) = service.fetchPaymentInfo(
        url = NetworkConfigHolder.configs["DiningSdk"]?.url
            .orEmpty() + (url ?: "gw/benefit/promo-payment-info"),
        body = body
    )
}
