/*
 * Declares what the wallet cart screen works against. It provides nullable getters for the
 * LiveData and SingleLiveEvent streams the fragment observes. It also provides commands for
 * postbacks, progress, retries, cart reloads and activity results. Because it extends
 * PaymentHelper, CoroutineScope and ActionHandler, an implementation must also supply a coroutine
 * context and click handling.
 */
package payments.zomato.wallet

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper

interface WalletCartViewModel: PaymentHelper, CoroutineScope, ActionHandler {

    /**
     * Every getter may return null, so callers must check the result before observing it.
     */
    fun getCartButtonLD(): LiveData<GenericCartButton.GenericCartButtonData?>?

    fun getDismissEvent2(): SingleLiveEvent<kotlin.Boolean?>?

    fun getShowOverlayEvent(): SingleLiveEvent<kotlin.Boolean?>?

    fun getOverlayLD(): MutableLiveData<NitroOverlayData?>?

    fun getBottomButtonLD(): LiveData<ButtonData?>?

    fun getProgressEvent(): SingleLiveEvent<DineActionProgressData?>?

    fun getToastMessageEvent(): SingleLiveEvent<kotlin.String?>?

    fun getHeaderDataLD(): MutableLiveData<HeaderData?>?

    fun getTitleTextLD(): MediatorLiveData<ZTextData?>?

    fun getSubtitleLD(): MutableLiveData<Any?>?

    fun getTotalLD(): MutableLiveData<Any?>?

    fun getCartItemsLD(): MutableLiveData<List<UniversalRvData?>?>?

    fun getProgressLD(): MutableLiveData<Any?>?

    fun getCartLD(): MutableLiveData<Any?>?

    fun getLoadingLD(): MutableLiveData<Any?>?

    fun getFooterLD(): MutableLiveData<Any?>?

    fun getActivityResultEvent(): SingleLiveEvent<Pair<Intent, kotlin.Int>?>?

    override fun handleClickAction(actionItemData: ActionItemData?)

    fun showMessage(message: kotlin.String?)

    fun dismissCart()

    override fun clearState()

    fun onRetryClicked()

    /**
     * CartTitleObserver calls this with true right after submitPostback.
     */
    fun setProgressVisible(visible: kotlin.Boolean)

    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: Intent?)

    fun reloadCart()

    /**
     * The parameter is nullable, though CartTitleObserver passes only non-null params.
     */
    fun submitPostback(postbackParams: kotlin.String?)
}
