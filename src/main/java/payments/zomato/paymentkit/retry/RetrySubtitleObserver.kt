/*
 * Serves two streams: type 0 binds a String or null into the subtitle; any other type casts the
 * value to Boolean, which shows or hides the no-content view.
 */
package payments.zomato.paymentkit.retry

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.ui.PaymentViewBinder

class RetrySubtitleObserver(private val fragment: RetryFragment, private val type : Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type)
        {
            0 ->{
                PaymentViewBinder.bindText(fragment.subTitle, value as String?, null)
            }
            else ->{
                fragment.noContentView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
        }

    }

}
