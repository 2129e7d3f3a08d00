package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * A request for the user's default (preferred) payment method: for which amount, city and phone,
 * under which criteria, and with what the host already knows of the method.
 */
class DefaultPaymentMethodRequest(
    var isDefault: String? = null,
    var onlinePaymentsFlag: String? = null,
    var criteria: String? = null,
    var phone: String? = null,
    var amount: String? = null,
    var paymentMethodId: String? = null,
    var paymentMethodType: String? = null,
    var forceActiveCheck: String? = null,
    var additionalParams: String? = null,
    var creditsUsed: String? = null,
    var cityId: String? = null,
    var businessS2SFeatures: List<String>? = null,
    var shouldRetainPaymentMethod: Boolean? = null,
) : Serializable
