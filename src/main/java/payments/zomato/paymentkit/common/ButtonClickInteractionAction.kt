/*
 * Wraps an ActionItemData as a function of FragmentActivity, and each invoke passes the given
 * activity and that action to PaymentActionHandler.handleClickAction.
 */
package payments.zomato.paymentkit.common

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class ButtonClickInteractionAction(
    private val actionItemData: ActionItemData
) : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        PaymentActionHandler.handleClickAction(activity, actionItemData)
    }
}
