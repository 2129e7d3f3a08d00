/*
 * Turns LiveData emissions into activity launches for the payment options fragment. In mode 0 the
 * launch is skipped unless the fragment is added and its activity is neither finishing nor
 * destroyed. Because the launch goes through the activity, the result later arrives at the host
 * activity rather than the fragment. In other modes nothing starts when the fragment has no
 * activity, since the arguments are then never evaluated.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import kotlin.Pair
import payments.zomato.wallet.ZWalletActivity

/**
 * Mode 0 takes a non-null Bundle of extras and opens the wallet (ZWalletActivity) with request code 13. Other
 * modes take a Pair of an Intent and a numeric request code.
 */
class WalletLaunchObserver(private val fragment: PaymentOptionsFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val data = value as Bundle
                with(fragment) {
                    if (isAdded) this else null
                }?.also { fragment ->
                    fragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            data.let { extras ->
                                Intent(
                                    activity,
                                    ZWalletActivity::class.java
                                ).also { intent ->
                                    intent.putExtras(extras)
                                    activity.startActivityForResult(
                                        intent,
                                        13
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // The second element may be any Number and is cut to an Int, so a Long 5 becomes
                // request code 5 and a Double 13.7 becomes 13.
                val result = value as Pair<*, *>?
                fragment.activity?.startActivityForResult(
                    result?.first as Intent, (result?.second as Number).toInt()
                )
            }
        }
    }
}
