package payments.zomato.paymentkit.promoforward.models

import java.io.Serializable

/**
 * The methods a promo can be paid with (what its sheets read is added with them).
 */
class PromoBasedPaymentMethodsResponse : Serializable
