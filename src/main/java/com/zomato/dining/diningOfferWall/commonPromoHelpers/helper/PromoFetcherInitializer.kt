/*
 * Zero-argument factory, usable wherever a () -> PromoPaymentFetcherImpl function is expected,
 * that builds a promo payment fetcher around a Retrofit PromoPaymentApi service. Each invoke calls
 * createService and returns a new fetcher.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoPaymentApi
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoPaymentFetcherImpl
import kotlin.jvm.internal.Lambda

internal object PromoFetcherInitializer : Lambda<PromoPaymentFetcherImpl>(0), () -> PromoPaymentFetcherImpl {
    override fun invoke(): PromoPaymentFetcherImpl = PromoPaymentFetcherImpl(
        RetrofitHelper.createService(PromoPaymentApi::class.java, "DiningSdk")
    )
}
