package payments.zomato.paymentkit.models

import payments.zomato.paymentkit.common.PaymentMethodType
import java.io.Serializable

/**
 * The payment method a user picked, as the payment flows carry it (also between screens, as the
 * "payment_instrument" extra): what it shows, its method type ("card", "upi", "wallet",
 * "netbanking"…) and id, and the method's own object ([defaultObject]: the ZCard, ZWallet, ZBank…
 * that the method's handler works on).
 */
class PaymentInstrument(
    var displayText: String? = null,
    var imageUrl: String? = null,
    var paymentMethodType: String? = null,
    var paymentMethodId: String? = null,
    var subtitle: String? = null,
    var subtitleColor: String? = null,
    var description: String? = null,
    var descriptionColor: String? = null,
    var status: String? = null,
    var defaultObject: PaymentMethodType? = null,
    /** The method's own type, as the server named it (a wallet's provider, say). */
    var type: String? = null,
    var tag: String? = null,
    var postParams: String? = null,
    var shouldRetainPaymentMethod: Boolean? = null,
    var cartCheckoutText: String? = null,
    var rightSubtitle: String? = null,
    var rightSubtitleColor: String? = null,
    var showDefaultPayment: Boolean? = null,
) : Serializable {

    /** The type a promo is checked against: the method's own type where it has one. */
    val paymentMethodTypeForPromo: String?
        get() = type ?: paymentMethodType
}
