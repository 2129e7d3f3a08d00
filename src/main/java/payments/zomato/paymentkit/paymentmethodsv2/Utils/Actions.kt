package payments.zomato.paymentkit.paymentmethodsv2.Utils

/** What a tap on the payment options page asks its screen to do next. */
enum class Actions {
    SELECT,
    ADD_CARD,
    ADD_VPA,
    LINK_WALLET,
    LINK_PAYTM,
    SHOW_BANKS,
    SUBMIT_TOKEN,
    SHOW_CREDITS_LEDGER,
    CREDIT_LINE_CREATE_WALLET
}
