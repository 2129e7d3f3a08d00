/*
 * Turns a nullable ButtonData into a plain function value. When the button carries a click action,
 * it hands that action to PaymentActionHandler together with the activity and the fragment's
 * current view model.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.fragment.app.FragmentActivity

import com.zomato.ui.atomiclib.data.button.ButtonData

import payments.zomato.paymentkit.clickActions.PaymentActionHandler

internal class ButtonClickHandler(
    private val activity: FragmentActivity,
    private val fragment: PaymentOptionsFragment
) : Function1<ButtonData?, Unit> {
    override fun invoke(button: ButtonData?) {
        button?.clickAction?.also { actionItem ->
            PaymentActionHandler.handleClickAction(activity, actionItem, fragment.viewModel)
        }
    }
}
