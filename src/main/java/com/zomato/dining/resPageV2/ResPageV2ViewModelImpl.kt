/*
 * Loads one page from ResPageV2RawApi and posts the result into the LiveData fields that a screen
 * observes. fetchResPage runs the request on Dispatchers.IO. It sends the caller's params plus the
 * postback token saved from the previous response, and it saves the new token, hasMore and
 * prefetchCount for the next call. requestType decides the scope of each result: NORMAL fills the
 * whole page and its error or loading overlays, while any other type replaces only items or flags
 * loadMoreError. Story details are fetched separately into storyDetails, and ViewModelFactory
 * builds the class around a given repository.
 */
package com.zomato.dining.resPageV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zcommons.utils.createNcvOverlayData
import com.zomato.android.zcommons.utils.createNitroOverlayData
import com.zomato.android.zcommons.utils.createSimpleOverlayData
import com.zomato.android.zcommons.zStories.StoriesPageContentHelper
import com.zomato.android.zcommons.zStories.ZStoriesDataFetcher
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.dining.diningOfferWall.data.PageUIConfig
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResPageV2ViewModelImpl(private val repository: ResPageV2RawApi) : ViewModel(), CoroutineScope, ResPageV2ViewModel {

    /**
     * Dispatchers.Default is the default dispatcher for this scope, but each fetch launch
     * overrides it with Dispatchers.IO.
     */
    private val scopeContext = ViewModelCoroutineUtils.scopeOf(this).coroutineContext + Dispatchers.Default
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Added to the context of each fetch coroutine, so an uncaught failure there is logged and
     * shown as a retry overlay.
     */
    private val exceptionHandler = ExceptionHandler(this)

    var requestParams: Map<String, String>? = null
    /**
     * Token from the last successful response, sent back as "postback_params" on the next fetch so
     * the server can continue from that point.
     */
    var postBackParams: String? = null
    /**
     * Holds the running fetch so that a later fetchResPage call can cancel it.
     */
    var fetchJob: Job? = null
    var isFetching = false
    var hasMore = false
    val pageConfig = MutableLiveData<PageUIConfig>()
    // Items LiveData
    val items = MutableLiveData<List<UniversalRvData>>()
    val header = MutableLiveData<com.zomato.dining.resPageV2.ResPageV2Header?>()
    val bottomContainer = MutableLiveData<BottomContainer?>()
    val loadingState = SingleLiveEvent<Boolean>()
    val overlayData = SingleLiveEvent<com.zomato.android.zcommons.overlay.NitroOverlayData?>()
    val tabSnippet = MutableLiveData<com.zomato.ui.lib.snippets.SnippetResponseData?>()
    /**
     * Set by callers before fetching: NORMAL drives the full-page state, and any other value is
     * handled as a load-more request.
     */
    var requestType: RequestType = RequestType.NORMAL
    val loadMoreError = SingleLiveEvent<Boolean>()
    /**
     * Taken from each successful response, and falls back to 30 when the response omits it.
     */
    var prefetchCount = 30
    val storyDetails = SingleLiveEvent<Resource<ZStoriesResponseData>>()
    val storyRepo = StoriesPageContentHelper(ZStoriesDataFetcher())

    override fun fetchResPage(map: Map<String, String>?, showFullScreenShimmer: Boolean) {
        requestParams = map

        // Cancel existing job if any (They are new params now)
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
        }

        fetchJob = launch(exceptionHandler + Dispatchers.IO) {
            // Copies the caller's map into a new mutable one so that postback_params can be added
            // without changing it; a null map sends only postback_params.
            val Hashparams = HashMap<String, String>()
            if (map != null)
                Hashparams.putAll(map)

            // Before any successful response postBackParams is null, so the first request sends an
            // empty string for this key.
            Hashparams["postback_params"] = postBackParams ?: ""

            val result = repository.fetchResPageRaw(Hashparams)

            // Only one Resource is handled per call, so the LOADING branch runs only if the
            // repository itself returns a LOADING status.
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val response = result.data
                    if (response != null) {
                        postBackParams = response.postBackParams
                        hasMore = response.hasMore ?: false
                        prefetchCount = response.prefetchCount ?: 30
                        // A NORMAL result resets header, config, tab, bottom container and
                        // overlay; other types post just the mapped items, which replace the
                        // list's current value rather than adding to it.
                        if (requestType == RequestType.NORMAL) {
                            items.postValue(DiningItemMapper.mapItems(snippetResponseDataList = response.items))
                            header.postValue(response.header)
                            pageConfig.postValue(response.pageConfig)
                            tabSnippet.postValue(response.tabSnippet)
                            bottomContainer.postValue(response.bottomContainer)
                            overlayData.postValue(createSimpleOverlayData())
                            loadingState.postValue(false)
                            trackPageSuccess(response = response)
                        } else {
                            items.postValue(DiningItemMapper.mapItems(snippetResponseDataList = response.items))
                            trackPageSuccess(response = response)
                        }
                    } else {
                        // A SUCCESS with no data is handled like an error.
                        if (requestType == RequestType.NORMAL) {
                            overlayData.postValue(
                                createNitroOverlayData(
                                    ncv = true,
                                    onRefresh = {
                                        DeepLinkLauncher.handleDeepLink(
                                            this@ResPageV2ViewModelImpl,
                                            map
                                        )
                                    }
                                )
                            )
                            loadingState.postValue(false)
                        } else {
                            loadMoreError.postValue(true)
                        }
                    }
                }

                Resource.Status.LOADING -> {
                    // The shimmer shows only when the caller asked for it and the request is a
                    // NORMAL one.
                    if (showFullScreenShimmer) {
                        if (requestType == RequestType.NORMAL) {
                            loadingState.postValue(true)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    if (requestType == RequestType.NORMAL) {
                        overlayData.postValue(
                            createNitroOverlayData(
                                ncv = true,
                                onRefresh = {
                                    DeepLinkLauncher.handleDeepLink(
                                        this@ResPageV2ViewModelImpl,
                                        map
                                    )
                                }
                            )
                        )
                        loadingState.postValue(false)
                    } else {
                        loadMoreError.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Logs every exception except a CancellationException, then posts an overlay whose retry
     * reopens the page with requestParams as they are when the retry runs.
     */
    class ExceptionHandler(
        private val viewModel: ResPageV2ViewModelImpl
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // CancellationException is expected when a job is cancelled, so it is not logged
            if (exception !is CancellationException) {
                AtomicLibInit.logException(exception)
            }
            viewModel.overlayData.postValue(createNcvOverlayData {
                DeepLinkLauncher.handleDeepLink(
                    viewModel,
                    viewModel.requestParams
                )
            })
        }
    }

    /**
     * Sends nothing when no tracking provider is set; otherwise it flushes that provider before
     * reporting "page_success" for the response.
     */
    private fun trackPageSuccess(
        response: ResPageV2Response
    ) {
        val dispatcher = AtomicLibInit.trackingProvider?.let {
            it.flush()
            TrackingDispatcher
        }
        dispatcher?.trackEvent(response, "page_success")
    }

    /**
     * Runs in the caller's coroutine: the story that an OpenStoryClickActionData names, from the
     * stories' server (a failed call gives an error); nothing without one.
     */
    suspend fun fetchStoryDetailsV2Type17(type: V2ImageTextSnippetDataType17?) {
        // A null snippet, a missing click action or an action of another type returns here, and
        // nothing is posted.
        val clickData = type?.clickAction?.actionData as? OpenStoryClickActionData ?: return
        val storyDetailsResource = try {
            // A null postBody is sent as an empty string.
            storyRepo.triggerStoriesDetailsFetcher("DiningSdk", clickData.postBody.orEmpty(), clickData)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the calling coroutine still stops, instead of the
            // cancellation being posted as an error Resource.
            throw e
        } catch (e: Exception) {
            Resource.error(e.message)
        }

        // postValue is used because this suspend function may run off the main thread.
        storyDetails.postValue(storyDetailsResource)
    }

    class ViewModelFactory(
        private val repository: ResPageV2RawApi
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: every request returns a ResPageV2ViewModelImpl cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ResPageV2ViewModelImpl(repository) as T
        }
    }
}
