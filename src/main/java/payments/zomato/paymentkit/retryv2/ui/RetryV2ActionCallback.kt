package payments.zomato.paymentkit.retryv2.ui

import android.view.View
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * How an action of the retry sheet that calls the server goes: the sheet's refresh overlay shows
 * while it runs, a success reloads the sheet, and an action it hands on runs through the sheet.
 */
class RetryV2ActionCallback(private val fragment: RetryV2BottomSheetFragment) : ActionCallback {
    override fun onApiCallStarted() {
        fragment.refreshProgressContainer?.visibility = View.VISIBLE
    }

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        fragment.refreshProgressContainer?.visibility = View.GONE
        fragment.viewModel?.fetchPageData(true)
    }

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        fragment.refreshProgressContainer?.visibility = View.GONE
    }

    override fun onAction(actionItemData: ActionItemData?) {
        fragment.viewModel?.handleClickAction(actionItemData)
    }
}
