/*
 * Turns LiveData emissions into one of two actions, chosen by the mode given at construction. Mode
 * 0 takes a Bundle of extras and starts LinkWalletActivity for a result with request code 2 on the
 * host activity. It does so only while the fragment is added and its activity is neither finishing
 * nor destroyed. Any other mode passes the emitted Popup to the fragment's listener through
 * onPopupRequested, and does nothing if the listener is null.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.Response.Popup

class LinkWalletObserver(
    private val fragment: PaymentOptionsFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val data = value as Bundle
                with(fragment) {
                    if (isAdded) this else null
                }?.also { fragment: Fragment ->
                    fragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            data.let { extras ->
                                Intent(
                                    activity,
                                    LinkWalletActivity::class.java
                                ).also { intent ->
                                    intent.putExtras(extras)
                                    activity.startActivityForResult(
                                        intent,
                                        2
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // The nullable cast lets a null emission reach the listener as it is.
                val data = value as Popup?
                fragment.listener?.onPopupRequested(data)
            }
        }
    }
}
