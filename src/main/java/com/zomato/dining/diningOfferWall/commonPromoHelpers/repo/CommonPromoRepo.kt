/*
 * Repository contract that turns a promo code and an optional URL into a Resource of promo payment
 * info.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.repo

import com.zomato.commons.network.Resource
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse

interface CommonPromoRepo {
    suspend fun fetchPromoPaymentInfo(promoCode: String, url: String?): Resource<PromoPaymentInfoResponse>
}
