package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * A payment options request made for a promo: the promo's data (sent as "promo_data") with the
 * options request it narrows.
 */
class PromoBasedPaymentMethodRequest(
    var promoData: String? = null,
    var paymentMethodRequest: PaymentMethodRequest? = null,
) : Serializable
