/*
 * Declares the state and commands that a generic listing screen shares between its view and its
 * view model. The view observes the LiveData streams for rows, header, button, overlay, alerts,
 * toasts, blockers, polling and one-shot page events. It calls retry, refreshPage, handleAction
 * and postAction in response to the user. Many streams are typed as MutableLiveData or
 * MediatorLiveData, so holders of the contract can post to them as well as observe them.
 */
package com.zomato.android.zcommons.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel

interface GenericListingViewModelContract : CommonsKitTagHolder {
    val headerLiveData: MutableLiveData<HeaderData>
    val actionLiveData: LiveData<ActionItemData>
    val alertActionLiveData: MutableLiveData<Event<AlertActionData?>>
    val footerLiveData: MediatorLiveData<Any?>
    val buttonLiveData: MutableLiveData<ButtonData>
    fun resetState()
    val actionPairLiveData: MutableLiveData<Pair<String?, ActionItemData?>>
    /**
     * In GenericListingViewModelImpl, true means the action was consumed there, and false leaves
     * it to the caller.
     */
    fun handleAction(action: ActionItemData?): Boolean
    val itemsLiveData: MediatorLiveData<Any?>
    val alertLiveData: MutableLiveData<Event<AlertData?>>
    val toastLiveData: LiveData<Event<String?>>
    /** Set for the host activity to hear of the listing (a GenericListingHost). */
    val notifyHostEvent: LiveData<Boolean>
    /** A row to bring into view. */
    val scrollToPositionLiveData: LiveData<Int>
    val overlayLiveData: LiveData<NitroOverlayData?>
    fun retry()
    val openPageEvent: SingleLiveEvent<OpenGenericListingPageAction>
    val dismissEvent: SingleLiveEvent<Event<Boolean>>
    /**
     * Publishes the pair on actionPairLiveData with postBackParams first and leaves its handling
     * to observers.
     */
    fun postAction(action: ActionItemData?, postBackParams: String?)
    val pullToRefreshLiveData: MutableLiveData<PullToRefreshModel>
    fun refreshPage()
    val blockersLiveData: MutableLiveData<List<BlockerItemData>>
    val rvItemsLiveData: MutableLiveData<List<UniversalRvData>>
    val pollingLiveData: MutableLiveData<GenericListingPollingModel?>
}
