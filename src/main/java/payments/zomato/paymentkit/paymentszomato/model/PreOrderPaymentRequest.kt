package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * What a payment asks for before its order exists: the amount and the payer's details; a
 * [PaymentRequest] is built from it once the order is placed.
 */
class PreOrderPaymentRequest(
    val amount: String?,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null,
    val gatewayInfo: String? = null,
    val mandateRegistration: Int? = null,
    val mandateConfig: String? = null,
    val isNoCvvFlow: Boolean? = null,
) : Serializable
