/*
 * Reacts to retry-flow values by the eventType fixed at construction. Type 0 takes an Event that
 * may carry a payment method request and reloads the page. Type 1 toggles the refresh progress
 * overlay. Any other type finishes the host activity with RESULT_OK and the emitted Intent.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.events.Event
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

class RetryRequestObserver(
    val fragment: RetryV2BottomSheetFragment,
    val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // Payment method request
                val event = value as Event
                
                (event.data as? RetryPaymentMethodRequest)?.let {
                    fragment.viewModel?.updatePaymentData(it)
                }
                // Page data is refetched with true even when the event carries no
                // RetryPaymentMethodRequest; when it does carry one, the payment data update runs
                // first.
                fragment.viewModel?.fetchPageData(true)
            }
            1 -> { // Progress Visibility
                // Only an explicit true shows the overlay. False and null both hide it with GONE,
                // so it takes no layout space.
                val isVisible = value as Boolean?
                if (isVisible == true) {
                    fragment.refreshProgressContainer?.setVisibility(View.VISIBLE)
                } else {
                    fragment.refreshProgressContainer?.setVisibility(View.GONE)
                }
            }
            else -> { // Finish with result
                val intent = value as Intent?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed()) {
                        // The result is set before finish so it is delivered with the activity's
                        // exit. A null intent returns RESULT_OK with no data.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
