/*
 * Turns fragment stream emissions into UI side effects chosen by kind. These are switching the
 * view model to refreshing, opening the container activity for a card flow, or toggling the
 * no-content view. The card branch acts only while the fragment is attached and its activity is
 * neither destroyed nor finishing.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity

// kind selects which of the fragment's streams this observer handles
class PaymentOptionsObserver(
    val fragment: PaymentOptionsFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.viewModel?.setRefreshing(true)
            }
            1 -> {
                // The pair's string is passed as both string arguments of newIntent. The second
                // value is passed as a card only when it is a ZCard, and as null otherwise.
                val arg = value as Pair<String, Any?>
                if (fragment.isAdded) fragment.activity?.let { activity ->
                    if (!activity.isDestroyed and !activity.isFinishing) {
                        val intent = PaymentsFragmentContainerActivity.newIntent(
                            activity,
                            arg.second as? ZCard,
                            arg.first,
                            arg.first
                        )
                        // Request code 10 tags this launch so its result can be told apart when
                        // PaymentsOptionsActivityV5 forwards it to the fragment.
                        activity.startActivityForResult(
                            intent,
                            10
                        )
                    }
                }

            }
            else -> {
                // True shows the no-content view, and false removes it from layout with GONE.
                val isNoContentScreenVisible = value as Boolean?
                fragment.noContentView?.visibility =
                    if (isNoContentScreenVisible!!) View.VISIBLE else View.GONE
            }
        }
    }

}
