/*
 * Handles navigation values for the retry sheet by the eventType fixed at construction. Type 0
 * takes a Double and resizes the sheet. Any other type opens a payment options screen with the
 * emitted Bundle as its extras.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5

class RetryNavigationObserver(
    val fragment: RetryV2BottomSheetFragment,
    val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // Posts the emitted value to the fragment's view
                // The height is applied in a runnable posted to the fragment's view, so it runs
                // later on the UI thread. With no view, nothing is posted and the value is lost,
                // and a null percentage is ignored.
                val percentage = value as Double?
                fragment.view?.post { percentage?.let { fragment.setSheetHeight(it) } }
            }
            else -> { // Open payment options
                val bundle = value as Bundle?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed()) {
                        // Only an explicit true in PaymentsSdk.configBoolean opens
                        // PaymentsOptionsActivityV5; false or null opens PaymentOptionsActivity.
                        val intent = if (PaymentsSdk.configBoolean == true) {
                            Intent(activity, PaymentsOptionsActivityV5::class.java)
                        } else {
                            Intent(activity, PaymentOptionsActivity::class.java)
                        }
                        intent.putExtras(bundle)
                        // The chosen screen's result comes back to the host activity's
                        // onActivityResult under request code 9901.
                        activity.startActivityForResult(intent, 9901)
                    }
                }
            }
        }
    }
}
