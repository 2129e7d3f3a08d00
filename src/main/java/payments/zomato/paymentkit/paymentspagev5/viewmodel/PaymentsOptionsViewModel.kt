package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data

/**
 * What the v5 options page (PaymentOptionsFragment) reads and asks of its view model. The getters
 * keep the names the fragment calls; each says what it carries, as the observer the fragment gives
 * it reads it. It is also told how the payment actions it hands on go (ActionCallback).
 */
interface PaymentsOptionsViewModel : ActionCallback {
    /** An action the page cannot run itself, for PaymentActionHandler. */
    val resolveClickAction: LiveData<ActionItemData>

    /** What a back press runs before the page closes. */
    val backActionData: ActionItemData?

    /** The title bar. */
    fun getPageTitleLD(): LiveData<PaymentsNavigationHeaderData?>

    /** The page's rows. */
    fun getRvItemsLD(): LiveData<List<UniversalRvData>>

    /** The check box pinned above the list, or null for none. */
    fun getStickyHeaderLD(): LiveData<StickyHeader?>

    /** A screen to open for a result: its intent and request code. */
    fun getBackButtonLD(): LiveData<Pair<Intent, Int>>

    /** A popup for the host (the outcome of a card's verification). */
    fun getNoContentViewLD(): LiveData<Popup?>

    /** The picked payment method, handed back to the caller. */
    fun getRefreshLoaderLD(): LiveData<PaymentOptionsUtils.ResultData>

    /** Whether the full-page no-content view shows. */
    fun getPopupLD(): LiveData<Boolean>

    /** An alert the server sent. */
    fun getUpdateItemLD(): LiveData<AlertData>

    /** The no-content view's state: true loading, false the error state. */
    fun getRemoveItemLD(): LiveData<Boolean>

    /** The wallets' refreshed rows (balances). */
    fun getInsertItemsLD(): LiveData<List<GetAllWalletsItem>>

    /** A message to toast; null for the generic error. */
    fun getToastLD(): LiveData<String?>

    /** A row to collapse. */
    fun getScrollToPositionLD(): LiveData<PaymentSnippetType1Data>

    /** Whether the refresh progress (over the list) shows. */
    fun getStickyCheckBoxLD(): LiveData<Boolean>

    /** The extras of the wallet screen to open. */
    fun getOpenActivityLD(): LiveData<Bundle>

    /** The extras of the link-wallet screen to open. */
    fun getFinishActivityLD(): LiveData<Bundle>

    /** The extras of the add-card screen to open. */
    fun getOverlayLoaderLD(): LiveData<Bundle>

    /** A card to verify: the page it is verified from, and the card. */
    fun getSnackbarLD(): LiveData<Pair<String, Any?>>

    /** A payment to complete: the id of the card it verifies, and the server's answer. */
    fun getBottomSheetLD(): LiveData<Pair<String, Any?>>

    fun fetchPaymentOptions(isRefresh: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /** A row's or button's action; [isChecked] is a check box's new state, null for a tap. */
    fun handleClickAction(action: ActionItemData?, isChecked: Boolean?)

    fun onSnippetToggled(item: PaymentSnippetType1Data?)

    fun onPaymentSnippetType2ExpandedBottomButtonClicked(item: PaymentSnippetType2Data?)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
