package payments.zomato.paymentkit.wallets

import payments.zomato.paymentkit.ui.fragments.ZomatoFragment

/**
 * The recharge page of a linked external wallet (the [ZWallet] under "wallet" in its arguments).
 * Its page is in no file yet: it shows nothing.
 */
class ExternalWalletRechargeFragment : ZomatoFragment()
