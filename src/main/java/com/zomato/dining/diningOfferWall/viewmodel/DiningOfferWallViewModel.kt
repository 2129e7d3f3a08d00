/*
 * Loads the dining offer wall page through the repository and publishes its parts as LiveData for
 * the screen: mapped list items, header, page config, search bar placeholder and button, and a
 * promo-details flag. Each load runs as a coroutine with the IO dispatcher, and a new call cancels
 * one still running. The post-back parameters from each successful response are passed into the
 * next request. A failure or an empty response posts a retry overlay whose refresh reloads with
 * the same map.
 */
package com.zomato.dining.diningOfferWall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zcommons.utils.createNitroOverlayData
import com.zomato.android.zcommons.utils.createSimpleOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.dining.diningOfferWall.data.DiningOfferWallHeaderData
import com.zomato.dining.diningOfferWall.data.PageUIConfig
import com.zomato.dining.diningOfferWall.repo.OfferWallRepository
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DiningOfferWallViewModel(private val repo: OfferWallRepository) :
    ViewModel(), CoroutineScope {

    /**
     * Tracks the latest page load so a newer call or onCleared can cancel it.
     */
    private var job: Job? = null
    private val exceptionHandler = ErrorHandler()
    /**
     * Null until the first successful response. Each success overwrites it, and fetchPage receives
     * it on the next load.
     */
    private var postBackParams: String? = null
    private val stash: MutableMap<String, Any> = mutableMapOf()

    /**
     * The scope's context plus Dispatchers.Default. Launches here run on Default unless they add
     * their own dispatcher, as the page load does with IO.
     */
    private val scopeContext: CoroutineContext =
        ViewModelCoroutineUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    val items: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val headerData: MutableLiveData<DiningOfferWallHeaderData> = MutableLiveData()
    val pageConfig: MutableLiveData<PageUIConfig> = MutableLiveData()
    val promoSearchBar: MutableLiveData<Pair<String?, ButtonData?>> = MutableLiveData()
    val singleItem: MutableLiveData<UniversalRvData> = MutableLiveData()
    /**
     * With no buffer, a send suspends until a receiver takes the value. The channel is closed in
     * onCleared.
     */
    val accordionActionChannel = Channel<AccordionSnippetViewActionData>(Channel.RENDEZVOUS)
    val shouldFetchPromoDetails = MutableLiveData<Boolean>()

    val isLoading = SingleLiveEvent<Boolean>()
    val overlayData = SingleLiveEvent<NitroOverlayData>()

    fun fetchDiningOfferWallPage(map: Map<Any, Any?>) {

        // Only one load is tracked: an active previous job is cancelled before the new one is
        // stored.
        if (job?.isActive == true) {
            job?.cancel()
        }

        // Every update uses postValue because this block runs off the main thread.
        job = launch(exceptionHandler + Dispatchers.IO) {
            val result = repo.fetchPage(postBackParams, map)
            when (result.status) {
                // LOADING only sets the loading flag; no page data is posted in this branch.
                Resource.Status.LOADING -> isLoading.postValue(true)
                Resource.Status.SUCCESS -> {
                    val data = result.data
                    if (data != null) {
                        // Posts a simple overlay in place of any retry overlay left by an earlier
                        // failure.
                        overlayData.postValue(createSimpleOverlayData())
                        isLoading.postValue(false)

                        // Saved so that a retry or the next fetch sends these parameters.
                        postBackParams = data.postBackParams
                        pageConfig.postValue(data.pageConfig)
                        headerData.postValue(data.headerData)
                        shouldFetchPromoDetails.postValue(data.shouldFetchPromoDetails)
                        // A null search bar still posts a pair, with both values null.
                        data.promoSearchBar.let {
                            promoSearchBar.postValue(it?.placeholder to it?.rightButton)
                        }
                        items.postValue(DiningItemMapper.mapItems(data.items, null))

                        // The success event is tracked only when RequestHeaders has a provider,
                        // and the whole response is passed as its data.
                        RequestHeaders.provider?.let { provider ->
                            provider.getTracker()
                            TrackingDispatcher.trackEvent(data, "page_success")
                        }
                    } else {
                        // A SUCCESS status with no data is handled like an error. Its refresh sets
                        // loading and reloads with the same map, so the job check and post-back
                        // parameters apply again.
                        overlayData.postValue(
                            createNitroOverlayData(
                                ncv = true,
                                onRefresh = {
                                    isLoading.postValue(true)
                                    fetchDiningOfferWallPage(map)
                                }
                            )
                        )
                        isLoading.postValue(false)
                    }
                }
                // For example, a network failure lands here and shows the same retry overlay as a
                // response with no data.
                Resource.Status.ERROR -> {
                    overlayData.postValue(
                        createNitroOverlayData(
                            ncv = true,
                            onRefresh = {
                                isLoading.postValue(true)
                                fetchDiningOfferWallPage(map)
                            }
                        )
                    )
                    isLoading.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        // After close, any further send on the channel fails. The page job is cancelled as well.
        accordionActionChannel.close(null)
        job?.cancel()
        super.onCleared()
    }

    /**
     * Logs every exception it receives except cancellation, which a superseded or cleared load
     * produces.
     */
    class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                AtomicLibInit.logException(exception)
            }
        }
    }

    /**
     * Builds the view model with the given repository whatever class is requested. The unchecked
     * cast assumes the caller asks for DiningOfferWallViewModel.
     */
    class ViewModelFactory(private val repo: OfferWallRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiningOfferWallViewModel(repo) as T
        }
    }
}
