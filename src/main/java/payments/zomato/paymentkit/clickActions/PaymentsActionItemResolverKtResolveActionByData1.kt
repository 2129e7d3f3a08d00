/*
 * Function object that forwards a button's click action, with the stored context and API-call
 * listener, to PaymentActionHandler; null data or a null click action does nothing.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class PaymentsActionItemResolverKtResolveActionByData1(private val context: Context, private val apiCallActionListener: ActionCallback?) : (ButtonData?) -> Unit {

    public override fun invoke(data: ButtonData?) {
        data?.clickAction?.let { it ->
            PaymentActionHandler.handleClickAction(context, it, apiCallActionListener)
        }
    }
}
