package payments.zomato.wallet

/** Which wallet page the wallet screen opens. */
enum class ZWalletPageType {
    DASHBOARD,
    AUTOPAY,
    ADD_MONEY,
}
