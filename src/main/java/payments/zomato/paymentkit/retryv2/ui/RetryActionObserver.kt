/*
 * Dispatches values from a lifecycle observer on the retry bottom sheet by the eventType fixed at
 * construction. Type 0 treats the value as an action item and hands it to PaymentActionHandler
 * with a RetryV2ActionCallback for the fragment. Any other type shows the value as a short toast.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class RetryActionObserver(
    val fragment: RetryV2BottomSheetFragment,
    val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // Click Action
                val action = value as ActionItemData?
                fragment.context?.let { ctx ->
                    PaymentActionHandler.handleClickAction(ctx, action!!, RetryV2ActionCallback(fragment))
                }
            }
            else -> { // Error / Toast
                val error = value as String?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // A toast is shown only while the fragment is attached and its activity is
                    // neither finishing nor destroyed.
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed()) {
                        // A null message falls back to the generic payments error string.
                        Toast.makeText(activity, error ?: activity.getString(R.string.payments_error_message), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
