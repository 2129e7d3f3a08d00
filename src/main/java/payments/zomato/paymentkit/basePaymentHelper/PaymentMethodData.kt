/*
 * Holds the image and text shown for a payment method; Serializable, so it can go into a Bundle or
 * Intent.
 */
package payments.zomato.paymentkit.basePaymentHelper

import java.io.Serializable

data class PaymentMethodData(val imageUrl: String,
                             val subtitle1: String,
                             val subtitle2: String,
                             val rightSubtitle2: String,
                             val rightSubtitle2Color: String? = null) : Serializable
