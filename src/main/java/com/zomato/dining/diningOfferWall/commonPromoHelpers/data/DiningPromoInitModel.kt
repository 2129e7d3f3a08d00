/*
 * Immutable, Java-serializable value combining a service type, a raw post body string and optional
 * PaymentDetails; every field may be null, and the companion holds shared key strings.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import java.io.Serializable

data class DiningPromoInitModel(
    val serviceType: String? = null,
    val postBody: String? = null,
    val paymentDetails: PaymentDetails? = null
) : Serializable {

    companion object {
        const val DINING_PROMO_INIT_MODEL = "dining_promo_init_model"
        const val SERVICE_TYPE = "service_type"
        const val POST_BODY = "post_body"
        const val PAYMENT_DETAILS = "payment_details"
        /**
         * These two constants are the Gson JSON names of PaymentDetails' fields, so changing
         * either one changes that serialized format.
         */
        const val PAYMENT_METHOD_TYPE = "payment_method_type"
        const val PAYMENT_METHOD_TYPE_FOR_PROMO = "payment_method_type_for_promo"
        const val COUNTRY_ID = "country_id"
        const val PROMO_NAME = "promo_name"
    }
}
