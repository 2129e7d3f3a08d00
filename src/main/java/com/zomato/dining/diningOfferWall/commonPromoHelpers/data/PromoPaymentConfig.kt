package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

/** Whether a promo code is checked with the server (its promo payment info) before it is picked. */
data class PromoPaymentConfig(val enabled: Boolean? = null)
