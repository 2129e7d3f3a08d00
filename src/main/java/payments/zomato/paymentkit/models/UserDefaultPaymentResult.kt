package payments.zomato.paymentkit.models

/**
 * The user's default payment method as the server gives it: the instrument, the credits it can
 * use, whether to show a loader before the order, and whether the method must be changed.
 */
class UserDefaultPaymentResult(
    val paymentInstrument: PaymentInstrument?,
    val creditsInfo: ZomatoCreditsInfo?,
    val showLoaderBeforeOrder: Boolean,
    val shouldChangePaymentMethod: Boolean?,
)
