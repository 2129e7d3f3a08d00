/*
 * Pushes observed content into the retry sheet by the eventType fixed at construction. Type 0
 * replaces the adapter's items with the emitted list. Any other type switches the no-content view
 * between its loading and error states.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RetryContentObserver(
    val fragment: RetryV2BottomSheetFragment,
    val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // Adapter items
                @Suppress("UNCHECKED_CAST")
                val rails = value as List<UniversalRvData>?
                fragment.adapter?.setItems(rails!!)
            }
            else -> { // Content Loading / Error
                val isLoading = value as Boolean?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed()) {
                        // True shows the loading state and false shows the error state. Both are
                        // skipped unless the fragment is attached and its activity is still alive.
                        if (isLoading!!) {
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
