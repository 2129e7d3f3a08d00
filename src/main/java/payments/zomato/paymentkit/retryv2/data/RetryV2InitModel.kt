package payments.zomato.paymentkit.retryv2.data

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import java.io.Serializable

/**
 * What the retry sheet opens with: the failed payment's order, track id, flow and instrument, the
 * request that lists the methods to retry with, the failure's message, whether the order may fall
 * back to another method, and headers to send with the page's call.
 */
data class RetryV2InitModel(
    var paymentMethodRequest: PaymentMethodRequest? = null,
    var paymentInstrument: PaymentInstrument? = null,
    val message: String? = null,
    val trackId: String? = null,
    val flowType: String? = null,
    val orderId: String? = null,
    val isFallbackPaymentMethod: Boolean = false,
    var headerMap: Map<String, String>? = null,
) : Serializable
