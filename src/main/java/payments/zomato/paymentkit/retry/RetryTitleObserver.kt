/*
 * Serves two streams: type 0 binds a String or null into the title; any other type casts the value
 * to Boolean, where true shows the no-content loader and false sets its error state.
 */
package payments.zomato.paymentkit.retry

import androidx.lifecycle.Observer
import payments.zomato.paymentkit.ui.PaymentViewBinder

class RetryTitleObserver(private val fragment: RetryFragment, private val type : Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type)
        {
            0 ->{
                PaymentViewBinder.bindText(fragment.title, value as String?, null)
            }
            else ->{
                if(value as Boolean)
                {
                    fragment.noContentView.showLoading()
                }
                else{
                    fragment.noContentView.setErrorState(fragment.noContentView.context)
                }
            }
        }

    }

}
