/*
 * Turns the type 1 row callbacks of one item in a type 4 list into a single item-clicked call on
 * the parent view's interaction. Container, radio button, right icon and button taps all report
 * the item given at construction.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * One row of a type 4 snippet's list: a tap on it tells the snippet's interaction which item.
 */
class PaymentSnippetType4ItemListener(
    private val view: PaymentSnippetType4View,
    private val item: PaymentSnippetType1Data
) : PaymentSnippetType1View.PaymentSnippetType1Interaction {
    /**
     * The passed data is ignored; the reported item is always the one fixed at construction.
     */
    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        // Does nothing when the parent view has no interaction set.
        view.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
        view.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {
        view.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
        view.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    /**
     * Check box taps are dropped for type 4 items, while type 5 items pass them on.
     */
    override fun onPaymentSnippetType1CheckBoxClicked(checked: Boolean?, extraData: ImageTextCheckBox3Data?) {}
}
