package payments.zomato.paymentkit.topupwallet.model

import java.io.Serializable

/**
 * The answer to a wallet top-up's start (what the top-up screen reads is added with it).
 */
class TopupWalletResponse : Serializable
