package payments.zomato.paymentkit.common

import java.io.Serializable

/**
 * What the host gives the kit to get its user a fresh access token; the kit keeps it with its state
 * (saved and restored with the activity).
 */
interface TokenFetcher : Serializable
