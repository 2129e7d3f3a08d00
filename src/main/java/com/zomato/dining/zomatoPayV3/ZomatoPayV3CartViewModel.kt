package com.zomato.dining.zomatoPayV3

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.fetcher.communicators.LocationListener2
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.textfield.FormFieldData
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import java.util.HashMap

/**
 * Implementations also receive payment-kit live events and location callbacks through the two
 * parent interfaces.
 */
interface ZomatoPayV3CartViewModel : PaymentLiveEvents, LocationListener2 {

    val overlayEvent: SingleLiveEvent<NitroOverlayData?>

    val toolbarLD: MutableLiveData<Any?>

    val topStickySnippetLD: MutableLiveData<Any?>

    val paymentStateLD: MediatorLiveData<Any?>

    val placeOrderInProgressLD: MediatorLiveData<Any?>

    val successActionLD: MutableLiveData<Any?>

    val itemsLD: MutableLiveData<Any?>

    val bottomButtonLD: LiveData<ButtonData?>

    val bottomButton: ButtonData?

    val actionEvent: SingleLiveEvent<ActionItemData?>

    val progressEvent: SingleLiveEvent<Boolean>

    /**
     * CartLiveDataObserver posts only non-empty result strings here.
     */
    val toastEvent: SingleLiveEvent<String>

    val loaderVisibilityEvent: SingleLiveEvent<Boolean>

    /**
     * CartLiveDataObserver sets this to 1 whenever a result arrives.
     */
    val pageStateEvent: SingleLiveEvent<Int>

    val refreshPagesEvent: SingleLiveEvent<Boolean>

    val promoInitEvent: SingleLiveEvent<DiningPromoInitModel>

    val loaderIndexesLD: SingleLiveEvent<Set<String>?>

    /**
     * While true, CartLiveDataObserver ignores item updates, so the list keeps its current
     * contents during a refresh.
     */
    val isRefreshing: Boolean

    val animationEvent: SingleLiveEvent<Boolean>

    val inputAmountLD: MutableLiveData<Any?>

    val cartActionEvent: SingleLiveEvent<ActionItemData?>

    val progressDataEvent: SingleLiveEvent<DineActionProgressData?>

    val ribbonLD: MutableLiveData<Any?>

    val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?

    val promoAppliedLD: MutableLiveData<Any?>

    fun toggleExpandAnimation()

    fun startPayment()

    fun refreshPageWithConsentInfo()

    /**
     * Both the proceed action and the typed text default to null, so callers may pass only the
     * action.
     */
    fun handleClickAction(
        actionItemData: ActionItemData?,
        proceedActionData: ActionItemData? = null,
        inputText: String? = null
    )

    fun showActionDialog(context: Context?, payAction: ActionItemData?, action: ActionItemData?)

    fun showFormField(formFieldData: FormFieldData?)

    fun trackBackPressed()

    fun handleInputBottomButton(): Boolean

    fun setShowFullPage(showFullPage: Boolean)

    fun getHidePaymentButton(): Boolean

    fun applyParams(params: HashMap<String, String>)

    fun updateToolbar(hasElevation: Boolean)

    /**
     * The value carries no data; only the firing of the event matters.
     */
    val locationPromptEvent: SingleLiveEvent<Void?>
    fun getIsPaymentEnabled(): Boolean
    fun setPaymentEnabled(paymentEnabled: Boolean)
    fun getInputEditable(): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDetailPageAnimationCompleted()
    fun selectPromo(promoModel: CommonSelectedPromoModel?)

    /**
     * Clears the selection by applying an empty parameter map rather than by a separate call.
     */
    fun clearPromoSelection() {
        applyParams(HashMap())
    }
}
