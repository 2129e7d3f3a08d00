/*
 * Defines the contract between the cart screen and its payment view model. It offers observable
 * streams for the toolbar, rows, buttons, loaders, toasts, ribbon and payment progress. It also
 * offers commands for paying, editing the amount, handling clicks, tracking and loading the cart.
 * It extends PaymentLiveEvents and LocationListener2, so one implementation serves both. Views
 * observe the getters and call the commands, and getters typed as mutable let outside observers
 * write back, as CartLiveDataObserver does.
 */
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
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.textfield.FormFieldData
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import java.util.HashMap

interface ZomatoPayV3CartViewModel : PaymentLiveEvents, LocationListener2 {

    fun getOverlayLiveData(): SingleLiveEvent<NitroOverlayData>

    /** The header's data and whether it is collapsed. */
    fun getToolbarLiveData(): MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>>

    fun getTopStickySnippetLiveData(): MutableLiveData<SnippetResponseData>

    /**
     * Exposed read-only, so observers cannot post to it, unlike the mutable streams.
     */
    fun getPaymentStateLiveData(): LiveData<GenericCartButton.GenericCartButtonData>

    fun getPlaceOrderInProgressLiveData(): MediatorLiveData<ZTextData>

    fun getSuccessActionLiveData(): MutableLiveData<ActionItemData>

    /** The list's rows and whether the list shows. */
    fun getItemsLiveData(): MutableLiveData<Pair<List<UniversalRvData>, Boolean>>

    fun getBottomButtonLD(): LiveData<ButtonData>

    fun getCartButton(): ButtonData?

    fun getActionLiveData(): SingleLiveEvent<ActionItemData>

    fun getCartLoadingLiveData(): SingleLiveEvent<Boolean>

    /**
     * CartLiveDataObserver posts a payment message here only when it is non-empty.
     */
    fun getToastLiveData(): SingleLiveEvent<String>

    fun getLoaderVisibilityLiveData(): SingleLiveEvent<Boolean>

    /**
     * CartLiveDataObserver sets this to 1 each time its result branch runs.
     */
    fun getPaymentInitiatedLiveData(): SingleLiveEvent<Int>

    fun getRefreshPagesLiveData(): SingleLiveEvent<Boolean>

    fun getPromoInitLiveData(): SingleLiveEvent<DiningPromoInitModel>

    fun getLoaderIndexesLiveData(): SingleLiveEvent<Set<String>>

    /**
     * While this returns true, CartLiveDataObserver drops item-list updates instead of submitting
     * them.
     */
    fun isCartRefreshing(): Boolean

    fun getAmountEditableLiveData(): SingleLiveEvent<Boolean>

    fun getInputAmountLiveData(): MutableLiveData<InputTextDataType4>

    fun getPlaceOrderProgressLiveData(): SingleLiveEvent<DineActionProgressData>

    fun getRibbonLiveData(): MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData>

    fun getRibbonData(): ZomatoPayV3CartPageResponse.RibbonData?

    fun getPromoAppliedLiveData(): MutableLiveData<ActionItemData>

    /**
     * Star-projected, so observers receive values as Any? and must cast them.
     */
    fun getPaymentMethodChangedLiveData(): LiveData<*>

    /**
     * Both the stream and its value may be null, so callers need a safe call before observing.
     */
    fun getPaymentActionLiveData(): SingleLiveEvent<ActionItemData?>?

    fun onPayClicked()

    fun onChangePaymentMethodClicked()

    fun retryPayment()

    /**
     * Both the proceed action and the typed text default to null, so callers may pass only the
     * action.
     */
    fun handleClickAction(
        actionItemData: ActionItemData?,
        proceedActionData: ActionItemData? = null,
        inputText: String? = null
    )

    fun showActionDialog(context: Context?, actionData: ActionItemData?, proceedActionData: ActionItemData?)

    fun onAmountTextChanged(data: FormFieldData?)

    fun trackBackPressed()

    fun trackCapsuleFocusLoss()

    /** Runs the amount input's bottom button instead of leaving, in the non-editable view. */
    fun consumeBackPress(): Boolean

    fun setAmountEditable(editable: Boolean)

    fun shouldHidePaymentButton(): Boolean

    /**
     * Parameters arrive as a string-to-string map; clearPromoSelection passes an empty one.
     */
    fun loadCart(map: HashMap<String, String>)

    /** Collapsed (true) or expanded header. */
    fun updateHeaderState(state: Boolean)

    fun canFocusInput(): Boolean

    fun updateInputFocusEnabled(enabled: Boolean)

    /**
     * Carries Void, so observers react to the emission itself rather than to a value.
     */
    fun getLocationPromptLiveData(): SingleLiveEvent<Void>
    fun isInputEditable(): Boolean
    /**
     * Takes the platform activity-result arguments; data may be null when the result carries no
     * intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDetailPageAnimationCompleted()
    fun onPromoSelected(model: CommonSelectedPromoModel?)

    /**
     * Clears the selection by loading the cart with an empty parameter map rather than by a
     * separate call.
     */
    fun clearPromoSelection() {
        // As a default body, this applies to every implementation that does not override it.
        loadCart(HashMap())
    }
}
