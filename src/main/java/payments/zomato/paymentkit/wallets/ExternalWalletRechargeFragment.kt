package payments.zomato.paymentkit.wallets

import payments.zomato.paymentkit.ui.fragments.ZomatoFragment

/**
 * The recharge page of a linked external wallet (the [ZWallet] under "wallet" in its arguments).
 * It has no layout of its own: it shows nothing.
 */
class ExternalWalletRechargeFragment : ZomatoFragment()
