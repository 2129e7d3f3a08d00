package payments.zomato.paymentkit.paymentspagev5.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * One row of a type 5 snippet's list: a tap on it tells the snippet's listener which item, its
 * button and check box go to the listener's own calls.
 */
class PaymentSnippetType5ItemListener(
    private val view: PaymentSnippetType5View,
    private val item: PaymentSnippetType1Data
) : PaymentSnippetType1View.PaymentSnippetType1Interaction {
    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        view.getInteraction()?.onPaymentSnippetType5ItemClicked(item)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
        view.getInteraction()?.onPaymentSnippetType5ItemClicked(item)
    }

    override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {
        view.getInteraction()?.onPaymentSnippetType5ItemClicked(item)
    }

    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
        view.getInteraction()?.onPaymentSnippetType5ContainerRightButtonClicked(buttonData)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(checked: Boolean?, extraData: ImageTextCheckBox3Data?) {
        view.getInteraction()?.onPaymentSnippetType5CheckBoxClicked(checked, extraData)
    }
}
