package payments.zomato.paymentkit.payments.urllogging

/** The urls a payment's web page went through, in the order it loaded them. */
class PaymentUrlData(var urlList: ArrayList<String>? = null)
