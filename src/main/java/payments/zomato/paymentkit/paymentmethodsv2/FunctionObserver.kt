/*
 * Wraps a lambda as a LiveData Observer and passes each emitted value to it.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
