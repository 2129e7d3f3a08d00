package payments.zomato.paymentkit.paymentmethodsv2.response

import java.io.Serializable

/**
 * The payment options page's answer (its sections, header and banners; what its screens read is added with them).
 */
class PaymentMethodsResponse : Serializable
