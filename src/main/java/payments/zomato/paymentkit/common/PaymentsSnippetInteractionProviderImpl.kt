/*
 * Holds one class that answers every callback a payments page's snippets can make. It takes the UI
 * library's base interaction and each kit snippet type's own interface. Pages subclass it and
 * override the callbacks they care about. Clicked actions are passed on to PaymentActionHandler
 * through handleActionItemData.
 */
package payments.zomato.paymentkit.common

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5View

/**
 * What a payments page's snippets report, for [activity]'s page: the UI library's snippets and the
 * kit's payment snippets (types 1 to 5). Taps do nothing unless the page overrides them; an action
 * a page hands back runs through [PaymentActionHandler].
 */
open class PaymentsSnippetInteractionProviderImpl(val activity: FragmentActivity) :
    UILibBaseSnippetInteractionProvider,
    PaymentSnippetType1View.PaymentSnippetType1Interaction,
    PaymentSnippetType2View.PaymentSnippetType2Interaction,
    PaymentSnippetType3View.Interaction,
    PaymentSnippetType4View.PaymentSnippetType4Interaction,
    PaymentSnippetType5View.PaymentSnippetType5Listener {

    /**
     * This method is not open, so subclasses cannot change it. It uses the activity passed in, not
     * the activity property, and hands the action and the optional callback straight to
     * PaymentActionHandler.
     */
    fun handleActionItemData(activity: FragmentActivity, clickAction: ActionItemData, listener: ActionCallback?) {
        PaymentActionHandler.handleClickAction(activity, clickAction, listener)
    }

    /**
     * The class is open, so each override below stays open for a subclass to replace. Type 1 gives
     * the whole snippet data for container and radio taps, but only the action, button or check
     * state for its parts.
     */
    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {}
    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {}
    override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {}
    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {}
    override fun onPaymentSnippetType1CheckBoxClicked(checked: Boolean?, extraData: ImageTextCheckBox3Data?) {}
    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {}
    override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {}
    override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {}
    /**
     * Type 3's button callbacks receive only the button's data. A subclass that needs the snippet
     * itself has to find it some other way.
     */
    override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {}
    override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {}
    override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?) {}
    override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?) {}
    /**
     * An item inside a type 4 snippet reports type 1 data, the same type that type 1 snippets
     * report.
     */
    override fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?) {}
    override fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?) {}
    override fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?) {}
    /**
     * Type 5 items also arrive as type 1 data. Its check box gives the check state with the box's
     * data.
     */
    override fun onPaymentSnippetType5ItemClicked(item: PaymentSnippetType1Data?) {}
    override fun onPaymentSnippetType5CheckBoxClicked(isChecked: Boolean?, data: ImageTextCheckBox3Data?) {}
    override fun onPaymentSnippetType5ContainerClicked(data: PaymentSnippetType5Data?) {}
    override fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?) {}
    override fun onPaymentSnippetType5ContainerRightButtonClicked(button: ButtonData?) {}
}
