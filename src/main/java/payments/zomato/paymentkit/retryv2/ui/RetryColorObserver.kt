/*
 * Applies observed values to the retry sheet by the eventType fixed at construction. Type 0
 * resolves a ColorData and paints the fragment's data container with it. Any other type finishes
 * the host activity.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class RetryColorObserver(
    val fragment: RetryV2BottomSheetFragment,
    val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // Background Color
                val data = value as ColorData
                // If there is no context or the colour does not resolve, the background is left
                // unchanged.
                fragment.context?.let { ctx ->
                    AtomicViewUtils.resolveColorWithAlpha(ctx, data)?.let { color ->
                        fragment.dataContainer?.setBackgroundColor(color)
                    }
                }
            }
            else -> { // Finish
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // The activity is finished only while the fragment is attached and the
                    // activity is not already finishing or destroyed.
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed()) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
