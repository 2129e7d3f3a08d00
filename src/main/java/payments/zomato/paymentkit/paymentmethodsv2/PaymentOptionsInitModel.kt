/*
 * Holds the inputs for loading payment options: the page type, the method request, optional
 * headers and a retry-flow flag. Only headerMap can be reassigned after construction.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import java.io.Serializable

import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

data class PaymentOptionsInitModel(
    val pageType: PaymentOptionsPageType,
    val paymentMethodRequest: PaymentMethodRequest,
    var headerMap: Map<String, String>? = null,
    val isFromRetryFlow: Boolean? = null
) : Serializable
