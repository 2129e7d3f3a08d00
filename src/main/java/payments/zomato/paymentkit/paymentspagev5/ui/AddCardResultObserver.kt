/*
 * Turns LiveData emissions into one of two actions, chosen by the mode given at construction. Mode
 * 0 takes a Bundle of extras and starts the add-card activity for a result with request code 7. It
 * does so only while the fragment is added and its activity is neither finishing nor destroyed,
 * and the result returns to the host activity. Any other mode takes a ResultData, puts
 * paymentMethodData into an intent under the key paymentMethod, and ends the host activity with
 * RESULT_OK.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils

class AddCardResultObserver(private val fragment: PaymentOptionsFragment, private val mode: Int) : Observer<Any?> {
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
                                    ZomatoAddCardActivity::class.java
                                ).also { intent ->
                                    intent.putExtras(extras)
                                    activity.startActivityForResult(
                                        intent,
                                        7
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val data = value as PaymentOptionsUtils.ResultData
                Intent().also {
                    it.putExtra(data.paymentMethod, data.paymentMethodData)
                    // The result is set before finish so that it is delivered to whoever started
                    // this activity.
                    fragment.activity?.setResult(Activity.RESULT_OK, it)
                    fragment.activity?.finish()
                }
            }
        }
    }
}
