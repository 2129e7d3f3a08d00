/*
 * Holds, as a Serializable value, the payment instrument in use and its payment method request,
 * plus an optional retry request, order id and fallback flag, all fixed at construction; the class
 * is open for subclassing.
 */
package payments.zomato.paymentkit.retry.request

import java.io.Serializable

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

open class RetryPaymentMethodRequest(val currentPaymentInstrument: PaymentInstrument,
                                     val paymentMethodRequest: PaymentMethodRequest,
                                     val retryPaymentRequest:RetryPaymentRequest? = null,
                                     val orderId: String ?= null,
                                     val isFallbackPaymentMethod: Boolean? = null) : Serializable
