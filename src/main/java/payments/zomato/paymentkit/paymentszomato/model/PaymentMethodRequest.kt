package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * What the payment options page is asked for: the source, amount and city, who pays, the host's
 * extra params and user data, whether online payments and subscriptions are supported, and the
 * host's server-to-server features, the price text shown, whether a mandate is registered and
 * the warning banner shown (1 or 0); a retry also sends the price, the credits used and the
 * balance the user applied.
 */
class PaymentMethodRequest(
    var source: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var amount: String? = null,
    var cityId: String? = null,
    var onlinePaymentsFlag: String? = null,
    var additionalParams: String? = null,
    var subscriptionSupport: String? = null,
    var userData: String? = null,
    var businessS2SFeatures: List<String>? = null,
    var price: String? = null,
    var creditsUsed: String? = null,
    var applyZomatoBalanceData: String? = null,
    var priceText: String? = null,
    var mandateRegistration: Int? = null,
    var showWarningBanner: Int? = null,
) : Serializable
