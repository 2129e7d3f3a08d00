package payments.zomato.paymentkit.models

import java.io.Serializable

/**
 * The payments server the host points the kit at: its base url and, for a server behind HTTP
 * authentication, the Base64 "user:password" pair the kit's web view answers it with, and the card
 * vault that tokenises cards and recaches their CVVs.
 */
data class EnvironmentData(
    val paymentsBaseUrl: String,
    val paymentsBasicAuth: String? = null,
    val winecellarBaseUrl: String? = null,
) : Serializable
