/*
 * Reacts to three fragment streams chosen by kind. Kind 0 shows a long toast, and 1 hands an
 * action to PaymentActionHandler. Any other kind schedules fragment.onRetryClicked one second
 * later.
 */
package payments.zomato.wallet

import android.os.Handler
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.zomato.ui.atomiclib.data.action.ActionItemData

import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class CartToastObserver(
    val fragment: ZWalletCartFragment,
    val kind: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val message: kotlin.String? = value as kotlin.String?

                val addedFragment = if (fragment.isAdded) fragment else null

                if (addedFragment != null) {
                    val activity: FragmentActivity? = addedFragment.activity
                    // A null or empty message shows nothing.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                        !message.isNullOrEmpty()) {
                        Toast.makeText(addedFragment.context, message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            1 -> {
                val data: ActionItemData? = value as ActionItemData?

                val addedFragment = if (fragment.isAdded) fragment else null

                if (addedFragment != null) {
                    val activity: FragmentActivity? = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // The value must be non-null here, because the double-bang throws
                        // otherwise.
                        PaymentActionHandler.handleClickAction(activity, data!!)
                    }
                }
            }

            else -> {
                value as Void?

                if (fragment.handler == null) {
                    // The Handler is created once and reused. Each later emission posts another
                    // retry without removing earlier ones, so two emissions within a second
                    // trigger two retries.
                    fragment.handler = Handler()
                }

                fragment.handler?.postDelayed(
                { fragment.onRetryClicked() },
             1000L)
            }
        }
    }
}
