package payments.zomato.paymentkit.paymentszomato.utils

class RedirectState(val requiresRedirect: Boolean, val intentWrapper: IntentWrapper? = null)
