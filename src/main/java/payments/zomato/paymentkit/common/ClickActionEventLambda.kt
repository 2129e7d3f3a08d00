/*
 * Captures a PaymentsSnippetInteractionProviderImpl, an action and its callback as a function of
 * FragmentActivity. Invoking it forwards the activity and both captured values to
 * handleActionItemData on that instance.
 */
package payments.zomato.paymentkit.common

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ClickActionEventLambda(
    private val outer: PaymentsSnippetInteractionProviderImpl,
    private val clickAction: ActionItemData,
    private val apiCallActionListener: ActionCallback
) : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        outer.handleActionItemData(activity, clickAction, apiCallActionListener)
    }
}
