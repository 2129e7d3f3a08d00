/*
 * Serializable outcome passed back when verification ends: success flag, message, track id,
 * landing page and whether the user cancelled.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

class PaymentVerificationCommModel(val status: Boolean,
                                   val message: String,
                                   val trackId: String,
                                   val landingPage: String = "",
                                   val userManuallyCancelled: Boolean = false) : Serializable
