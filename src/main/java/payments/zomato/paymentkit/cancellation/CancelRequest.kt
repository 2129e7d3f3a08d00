/*
 * Track id and reason code sent as form fields in a cancel request.
 */
package payments.zomato.paymentkit.cancellation

class CancelRequest(
    val trackId: String,
    val reasonCode: String
)
