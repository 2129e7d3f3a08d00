/*
 * Reacts to cart progress and payment-failure LiveData on the cart fragment, with the index given
 * at construction choosing the branch. Index 0 binds progress data to the progress view, index 1
 * finishes the host activity, and any other index shows payment failures. On autopay pages a
 * failure only raises a long toast with its message. On other pages the fragment's failure view is
 * filled with a title, a message and two buttons; each button hides the view and runs the
 * fragment's retry or try-again action.
 */
package payments.zomato.wallet

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * Observes cart progress and payment failure events for the wallet cart.
 */
class WalletCartEventObserver(
    private val cartFragment: ZWalletCartFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                val progressData = data as DineActionProgressData?
                progressData?.let {
                    cartFragment.progressView.value.bind(it)
                }
            }
            1 -> {
                // Finishing is skipped when the fragment is detached or its activity is already
                // closing.
                cartFragment.takeIf { it.isAdded }?.activity
                    ?.takeUnless { it.isFinishing || it.isDestroyed }
                    ?.finish()
            }
            else -> {
                val errorData = data as PaymentFailureData?
                if (cartFragment.initModel?.pageType == ZWalletPageType.AUTOPAY) {
                    cartFragment.takeIf { it.isAdded }?.activity
                        ?.takeUnless { it.isFinishing || it.isDestroyed }
                        ?.run {
                            val message = errorData?.message
                            if (message.isNullOrEmpty().not()) {
                                Toast.makeText(cartFragment.context, message, Toast.LENGTH_LONG).show()
                            }
                        }
                    // Returning here keeps autopay failures out of the failure view below.
                    return
                }
                cartFragment.failureView?.run {
                    // Both actions are obtained once per failure event and captured by the button
                    // listeners below.
                    val retryAction = retryAction(cartFragment)
                    val tryAgainAction = tryAgainAction(cartFragment)
                    // A null failure hides the view, so emitting null clears an error that is
                    // being shown.
                    visibility = errorData?.let { View.VISIBLE } ?: View.GONE
                    // Consuming every touch stops taps from reaching the cart beneath the visible
                    // failure view.
                    setOnTouchListener { _, _ -> true }
                    findViewById<ZTextView>(R.id.tv_fail_title)?.text = errorData?.title
                    findViewById<ZTextView>(R.id.tv_fail_subtitle).text = errorData?.message
                    findViewById<ZButton>(R.id.btn_retry)?.run {
                        text = errorData?.buttonText
                        setOnClickListener {
                            cartFragment.failureView?.visibility = View.GONE
                            retryAction.invoke()
                        }
                    }
                    findViewById<ZButton>(R.id.btn_change)?.run {
                        text = errorData?.tryAgainText
                        setOnClickListener {
                            cartFragment.failureView?.visibility = View.GONE
                            tryAgainAction.invoke()
                        }
                    }
                }
            }
        }
    }
}
