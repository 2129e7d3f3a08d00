package payments.zomato.paymentkit.paymentszomato.utils

/** What a payment method's handler decides: go on with the payment, or first open [intentWrapper]'s screen. */
class RedirectState(val shouldContinue: Boolean, val intentWrapper: IntentWrapper? = null)
