/*
 * Turns fragment stream emissions into user feedback chosen by kind: a short toast, a click action
 * handed to PaymentActionHandler together with the fragment's view model, or the no-content view's
 * loading or error state. The toast and loader branches act only while the fragment is attached
 * and its activity is neither finishing nor destroyed.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

// kind selects which of the fragment's streams this observer handles
class PaymentOptionsStateObserver(
    val fragment: PaymentOptionsFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String?
                if (fragment.isAdded) fragment.activity?.let { activity ->
                    if (!activity.isFinishing and !activity.isDestroyed) {
                        // A null message falls back to the generic payments error string, so every
                        // emission that passes the checks shows a toast.
                        Toast.makeText(
                            activity,
                            message ?: activity.getString(R.string.payments_error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1 -> {
                val actionData = value as ActionItemData?
                fragment.context?.let {
                    // This branch checks only that the fragment has a context, not the activity's
                    // state.
                    PaymentActionHandler.handleClickAction(it, actionData!!, fragment.viewModel)
                }
            }
            else -> {
                val isLoaderVisible = value as Boolean?
                if (fragment.isAdded) fragment.activity?.let { activity ->
                    if (!activity.isFinishing and !activity.isDestroyed) {
                        // True shows the loader. False does not hide the view; it switches the
                        // same view to its error state, which stays until visibility is changed
                        // elsewhere.
                        if (isLoaderVisible!!) {
                            fragment.noContentView?.showLoading()
                        } else {
                            fragment.noContentView?.setErrorState(activity)
                        }
                    }
                }
            }
        }
    }

}
