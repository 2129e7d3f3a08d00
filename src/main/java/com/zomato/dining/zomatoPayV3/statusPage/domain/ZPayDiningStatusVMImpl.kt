/*
 * A ViewModel that loads a payment status page, turns its items into list data through the
 * curator, and publishes the overlay, list, header, animated snippet and bottom container through
 * LiveData. trackEvent shows a loading overlay and launches fetchStatus, which either reuses data
 * from initModel or posts merged params to the repository on the IO dispatcher. handleResult
 * stores the page, sets the LiveData on the main thread, and then may poll by waiting and calling
 * fetchStatus again inside the same coroutine. Action clicks go to one of three single-shot
 * events, chosen by the type of the action data.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1

import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZPayDiningStatusVMImpl(
    private val initModel: ZPayDiningStatusInitModel?,
    private val repository: ZPayDiningStatusRepository,
    private val curator: ZPayDiningStatusCurator
) : ViewModel(), ZPayDiningStatusViewModelContract, CoroutineScope {

    /**
     * Holds the latest response and stays null until the first handleResult. fetchStatus uses that
     * null to spot the first call, and sends this page's postbackParams with the next request.
     */
    override var pageData: ZPayDiningStatusPageData? = null

    override val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val rvDataLiveData = MutableLiveData<List<UniversalRvData>>()
    private val headerLiveData = MutableLiveData<ZPayDiningStatusPageHeader>()
    private val animatedSnippetLiveData = MutableLiveData<ZAnimatedSnippetDataType1>()
    override val bottomContainerLiveData = MutableLiveData<ZPayDiningStatusPageBottomContainer>()

    private val postOrderReviewEvent = SingleLiveEvent<Pair<PostOrderReviewActionData, Any?>>()
    private val dialogEvent = SingleLiveEvent<GenericDialogData>()
    private val actionEvent = SingleLiveEvent<ActionItemData?>()

    /**
     * Exposes the curated list items; it returns the same object as rvDataLiveData.
     */
    override val snackbarLiveData: MutableLiveData<List<UniversalRvData>> get() {
        return rvDataLiveData
    }

    /**
     * Exposes the header LiveData that handleResult and refreshPage set.
     */
    override val toastLiveData: MutableLiveData<ZPayDiningStatusPageHeader> get() {
        return headerLiveData
    }

    override val actionLiveData get() = actionEvent

    /**
     * Null data or null actionData falls to the else branch, which posts data as it is, possibly
     * null. postValue lets this run from any thread.
     */
    override fun onActionClick(data: ActionItemData?, extraData: Any?) {
        when (val actionData = data?.actionData) {
            is PostOrderReviewActionData -> {
                postOrderReviewEvent.postValue(Pair(actionData, extraData))
            }
            is GenericDialogData -> {
                dialogEvent.postValue(actionData)
            }
            else -> {
                actionEvent.postValue(data)
            }
        }
    }

    override val progressLiveData get() = animatedSnippetLiveData


    override val reviewActionLiveData get() = postOrderReviewEvent

    /**
     * Replays successAction through onActionClick and sets the header to pageData.header, never to
     * the animated view's header. It uses setValue, so it must run on the main thread.
     */
    override fun refreshPage() {
        pageData?.successAction?.let { onActionClick(pageData?.successAction,null) }
        headerLiveData.value = pageData?.header
    }

    /**
     * Adds Dispatchers.Default to the ViewModel scope's context, so coroutines from launch without
     * a dispatcher run on Default.
     */
    override val coroutineContext: CoroutineContext =
        ViewModelCoroutineUtils.scopeOf(this).coroutineContext + Dispatchers.Default

    // Logs the failure and shows an error overlay whose retry reloads the page with the same params.
    inner class LoadPageExceptionHandler(private val map: Map<String, String>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Failures from fetchStatus, handleResult or any nested poll reach this handler, which
         * ends that polling chain.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AtomicLibInit.logException(exception)
            overlayLiveData.postValue(NitroOverlayProvider.getErrorOverlayData {
                trackEvent(map)
            })
        }
    }

    /**
     * Each call starts its own coroutine with a handler bound to this map, so a retry resends the
     * same params.
     */
    override fun trackEvent(map: Map<String, String>) {
        overlayLiveData.postValue(NitroOverlayProvider.buildOverlayData(loading = true))
        launch(LoadPageExceptionHandler(map)) {
            fetchStatus(map)
        }
    }

    /**
     * The first call reuses initModel.pageData when it is set and then stops; later calls,
     * including each poll, go to the repository.
     */
    suspend fun fetchStatus(map: Map<String, String>) {
        if (initModel?.pageData != null && pageData == null){
            handleResult(initModel.pageData, true)
            return
        }
        else {
        // The `else` branch already contains the whole network path, so the `return` above only
        // makes the skip explicit.
        withContext(Dispatchers.IO) {
            // The merge order decides which value wins. The caller's map goes in first,
            // initModel.map overwrites equal keys, and the previous page's postback params go in
            // last.
            val newMap = HashMap<String?, Any?>().apply {
                this.putAll(map)
                initModel?.map?.let {
                    this.putAll(it)
                }
                pageData?.postbackParams?.let {
                    this.put(
                        "postback_params",
                        it
                    )
                }
            }

            // The API URL falls back to the default path, and the body-map flag is false when
            // initModel or its flag is null.
            val data = repository.postStatusData(
                newMap,
                Locale.getDefault().language,
                initModel?.apiUrl?: "cashless/payment_details",
                initModel?.isPostBodyMap == true)
            handleResult(data, false)
        }
    }
    }

    suspend fun handleResult(data: ZPayDiningStatusPageData?, isFromOffline: Boolean) {
        // A null response returns before the overlay is replaced, so the loading overlay posted by
        // trackEvent stays.
        data ?: return

        pageData = data
        var curatedData: List<UniversalRvData>? = null
        // The offline path curates offlineData, and curatedData stays null when that is absent.
        // The online path always curates items.
        if(isFromOffline){
            curatedData = data.offlineData?.let { curator.curateRvItems(it) }
        }
        else {
            curatedData = curator.curateRvItems(data.items)
        }
        // setValue needs the main thread, and this block runs on the main thread.
        withContext(Dispatchers.Main) {
            // Replaces the loading or error overlay with default overlay data.
            overlayLiveData.value = NitroOverlayProvider.buildOverlayData()
            bottomContainerLiveData.value = data.bottomContainer
            rvDataLiveData.value = curatedData

            // With an animated view, the header prefers webData.header and successAction is not
            // dispatched. Without one, successAction is dispatched and the page header is used.
            data.animatedView?.let { webData ->
                animatedSnippetLiveData.value = ZAnimatedSnippetDataType1(
                    imageData = ZImageData.create(webData.animatedImage),
                    titleData = ZTextData.create(25, webData.titleData),
                    subtitleData = ZTextData.create(23, webData.subtitleData),
                    bgColorData = ZColorData.create(webData.bgColor),
                    duration = webData.duration
                ).apply {
                    extractAndSaveBaseTrackingData(webData)
                }
                headerLiveData.value = webData.header ?: data.header
            } ?: run {
                onActionClick(data.successAction, null)
                headerLiveData.value = data.header
            }
        }
        // Suspends until the whole nested polling chain returns. Each response's status is
        // therefore tracked only after every later poll has finished, the newest first.
        handleStatusPolling(data)

        when(data.status){
            "success" -> {
                AtomicLibInit.provider?.getTracker()?.track(data, "pay_success")
            }
            "failure" -> {
                AtomicLibInit.provider?.getTracker()?.track(data, "pay_failure")
            }
        }
    }

    /**
     * Example: retryCount 3 with delayInMillis null waits 5000 ms, then fetches with
     * page_visit=POLLING. retryCount 0 or null skips the poll; if a poll was running, it clears
     * the flag and tracks polling_finished unless the status is "pending".
     */
    suspend fun handleStatusPolling(data: ZPayDiningStatusPageData) {
        // Poll again only while retries remain and the delay (5s when unset) is positive.
        val polling = data.polling?.takeIf { (it.retryCount ?: 0) > 0 && (it.delayInMillis ?: 5000L) > 0 }
        if (polling != null) {
            val pollingParams = hashMapOf(
                    "page_visit" to "POLLING"
            )

            delay(polling.delayInMillis ?: 5000L)
            // This is set before the fetch, so the response that stops polling sees it and fires
            // the finish tracking once.
            isPolling = true
            fetchStatus(pollingParams)
        } else if (isPolling) {
            isPolling = false

            if (data.status != "pending") {
                AtomicLibInit.provider?.getTracker()?.track(data, "polling_finished")
            }
        }
    }

    /**
     * Set only by handleStatusPolling; it marks that the current response came from a poll.
     */
    private var isPolling = false

    override val dialogLiveData get() = dialogEvent

    /**
     * Only non-null buttons are tracked as "tap"; nothing else happens on click.
     */
    override fun onButtonClick(data: ButtonData?) {
        if (data != null) {
            AtomicLibInit.provider?.getTracker()?.track(data, "tap")
        }
    }
}
