package payments.zomato.paymentkit.linkpaytm

/** The screen a [LinkWalletPresenter] drives: the wallet-linking form. */
interface LinkWalletHost
