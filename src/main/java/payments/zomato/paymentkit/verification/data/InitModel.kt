/*
 * Serializable input for a verification screen: track id, message, whether the screen counts down
 * to expiry, landing page and an optional back-button dialog.
 */
package payments.zomato.paymentkit.verification.data

import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

open class InitModel(val trackId: String,
                     val verificationMessage: String,
                     val shouldExpireScreen : Boolean = false,
                     val landingPageUrl : String = "",
                     val backButtonDialogData: AlertData? = null) : Serializable
