/*
 * Declares the view model surface that the dining status screen observes and calls into: page data
 * plus LiveData streams the view observes, and the callbacks it invokes for button and action
 * clicks, event tracking and refresh.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1

interface ZPayDiningStatusViewModelContract {
    val pageData: ZPayDiningStatusPageData?
    val bottomContainerLiveData: LiveData<ZPayDiningStatusPageBottomContainer>
    /**
     * SingleLiveEvent streams carry one-shot events such as dialogs and actions, while the
     * MutableLiveData ones below hold the latest value for observers.
     */
    val dialogLiveData: SingleLiveEvent<GenericDialogData>
    val actionLiveData: SingleLiveEvent<ActionItemData?>
    val reviewActionLiveData: SingleLiveEvent<Pair<PostOrderReviewActionData, Any?>>
    /**
     * Exposed as MutableLiveData, so implementers and callers can both post values.
     */
    val progressLiveData: MutableLiveData<ZAnimatedSnippetDataType1>
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val toastLiveData: MutableLiveData<ZPayDiningStatusPageHeader>
    val snackbarLiveData: MutableLiveData<List<UniversalRvData>>

    fun onButtonClick(buttonData: ButtonData?)

    /**
     * trackEventData is untyped (Any?) and travels alongside the action.
     */
    fun onActionClick(actionData: ActionItemData?, trackEventData: Any?)

    fun trackEvent(data: Map<String, String>)

    fun refreshPage()
}
