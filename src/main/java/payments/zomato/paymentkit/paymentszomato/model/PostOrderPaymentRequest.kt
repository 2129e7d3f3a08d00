package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/** What a placed order adds to its payment: the order's id, its payments hash and config params. */
class PostOrderPaymentRequest(
    val orderId: String?,
    val paymentsHash: String?,
    val paymentsConfigParams: String?,
) : Serializable
