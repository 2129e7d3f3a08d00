package payments.zomato.paymentkit.models

import java.io.Serializable

/**
 * The user's credits wallet as the cart shows it: the balance, its currency and display text.
 */
class ZomatoCreditsInfo(
    val balance: String? = null,
    val walletCurrency: String? = null,
    val balanceDisplay: String? = null,
    val text: String? = null,
) : Serializable
