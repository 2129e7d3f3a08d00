package payments.zomato.paymentkit.retry

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.ui.PaymentViewBinder

/**
 * Type 0 binds the subtitle text; any other type expects a Boolean that toggles noContentView
 * visibility.
 */
class RetrySubtitleObserver(private val fragment: RetryFragment, private val type : Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type)
        {
            0 ->{
                PaymentViewBinder.bindText(fragment.subTitle, t as String?, null)
            }
            else ->{
                fragment.noContentView.visibility = if (t as Boolean) View.VISIBLE else View.GONE
            }
        }

    }

}
