package payments.zomato.paymentkit.wallets

/** The code verifier of the Amazon Pay link in progress, kept until the link request sends it. */
object WalletCodeHolder {
    var verifier: String? = null
}
