package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * One payment as the host's cart asks for it: the order, the amount (a decimal text) and the part
 * of it paid with credits, who pays and where, the promo and the host's service type and country,
 * with the mandate and no-CVV settings the method's params carry.
 */
class PaymentRequest(
    var orderId: String? = null,
    var amount: String? = null,
    var paymentsHash: String? = null,
    var phone: String? = null,
    var cityId: String? = null,
    var address: String? = null,
    var cityName: String? = null,
    var promoCode: String? = null,
    var email: String? = null,
    var resCFT: String? = null,
    var credits: String? = null,
    var serviceType: String? = null,
    var countryId: String? = null,
    var gatewayInfo: String? = null,
    var cardId: String? = null,
    var mandateRegistration: Int? = null,
    var mandateConfig: String? = null,
    var isNoCvvFlow: Boolean? = null,
    var shouldRetainPaymentMethod: Boolean? = null,
    var paymentsConfigParams: String? = null,
    var isPremiumCheckout: Boolean? = null,
) : Serializable {

    /** What is left to pay once the credits are used: amount less credits. */
    val transactionAmount: String
        get() = (decimal(amount) - decimal(credits)).stripTrailingZeros().toPlainString()

    private fun decimal(value: String?): BigDecimal = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
