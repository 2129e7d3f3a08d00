/*
 * Sends dining search requests and turns their outcomes into success or failure callbacks.
 * performSearch cancels the call still in flight and takes the URL from the request's API data, or
 * from the search result type when that is absent. It builds the body with buildQueryParams and
 * enqueues a POST through the "DiningSdk" Retrofit service. SearchResultsCallback then sorts the
 * outcome: some cancellations are dropped silently, other errors fail with no detail, and a lone
 * "filter_info_card" result is reported as an empty search. activeCall is the only shared state,
 * and both resetSearch and each new search cancel it.
 */
package com.zomato.dining.search.source

import android.os.Build
import com.application.zomato.partner.dining.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.LocationPostBodyProvider
import com.zomato.android.zcommons.utils.copyNonEmptyKeys
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StackTraceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.DiningSearchRequester
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.network.DiningSearchService
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.InterruptedIOException
import retrofit2.Call
import retrofit2.Response

open class BaseDiningSearchResultsRepoImpl : DiningSearchRequester {

    private val searchApi: DiningSearchService =
        RetrofitHelper.createService(DiningSearchService::class.java, "DiningSdk")

    /**
     * Holds the most recently enqueued call so that resetSearch or the next performSearch can
     * cancel it. It is not cleared when the call completes.
     */
    private var activeCall: Call<DiningSearchAPIResponse>? = null

    final override fun resetSearch() {
        activeCall?.cancel()
    }

    final override fun performSearch(
        requestData: DiningSearchRequester.SearchResultsRequestData,
        callback: ResponseCallback<DiningSearchAPIResponse>
    ) {
        // Cancel any active call.
        activeCall?.cancel()

        val urlBuilder = StringBuilder()

        // Fetching URL from ACTION
        if (requestData.apiData?.url != null) {
            urlBuilder.append(requestData.apiData?.url)
        } else {
            // Used only when the action carries no URL. For example, a null apiData.url falls back
            // to searchResultType.url.
            urlBuilder.append(requestData.searchResultType.url)
        }

        // Query Map
        val queryMap = buildQueryParams(requestData)

        // When postSearch returns null, activeCall becomes null and nothing is enqueued, so the
        // callback never fires. The same URL string and subTabPageType are handed to the callback
        // for the empty-result tracking events.
        activeCall = searchApi.postSearch(urlBuilder.toString(), queryMap)?.apply {
            enqueue(SearchResultsCallback(
                callback,
                urlBuilder.toString(),
                requestData.subTabPageType,
                requestData.searchPageTrackingData))
        }
    }

    final override fun getNetworkApi(): DiningSearchService{
        return searchApi
    }

    /**
     * Maps Retrofit outcomes onto responseCallback. url and trackingId are used only by the
     * empty-result tracking event, and url also by the error metric.
     */
    internal class SearchResultsCallback(private val responseCallback: ResponseCallback<in DiningSearchAPIResponse>,
                                         val url: String? = null,
                                         val trackingId: String? = null,
                                         data: DiningSearchV14Activity.SearchPageTrackingData? = null) : APICallback<DiningSearchAPIResponse>() {

        override fun handleError(call: Call<DiningSearchAPIResponse>?, error: Throwable) {

            // Call was cancelled by user
            if (call?.isCanceled == true && (error.cause !is InterruptedIOException)) {
                return
            }

            // Call was cancelled by okhttp due timeout
            if (call?.isCanceled == true && error.cause is InterruptedIOException) {
                Jumbo.trackEvent(JumboTables.JumboEventBuilder().apply {
                            eventName = "timeout_handled"
                            firstValue = searchResultsCallTag
                        }.build())
            }
            // Every error not dropped above, including ordinary network failures, reaches
            // onFailure with a null throwable. Callers receive no error detail.
            responseCallback.onFailure(null)
        }


        override fun handleSuccess(call: Call<DiningSearchAPIResponse>?, response: Response<DiningSearchAPIResponse>?) {
            val callback = responseCallback
            response?.body()?.let { responseData ->
                responseData.results?.let { resultsList ->
                    if(resultsList.size == 1) {
                        val firstObject: SnippetResponseData? = NullSafeUtils.getOrNull<SnippetResponseData>(0, responseData.results)

                        val snippetType = firstObject?.layoutData?.snippetType

                        if ("filter_info_card".equals(snippetType, ignoreCase = true)) {
                            // A missing or empty server text falls back to the no_results string
                            // resource. For example, text "" becomes R.string.no_results.
                            val errorMessage = responseData.errorMessage?.text?.let {
                                if (it.isNotEmpty()) it else null
                            } ?: ResourceUtils.getString(R.string.no_results)
                            Jumbo.trackEvent(JumboTables.JumboEventBuilder().apply {
                                        eventName = "EMPTY_SEARCH_RESULTS"
                                        firstValue = trackingId ?: ""
                                        secondValue = url ?: ""
                                    }.build())

                            val extraMetric = AppErrorMetric.Builder().apply {
                                apiLevel = NetworkConfigHolder.getConfig("DiningSdk").apiVersion
                                deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                                deviceOsVersion = Build.VERSION.SDK_INT.toString()
                                // The !! throws if NetworkContextHolder has no context when an
                                // empty result arrives.
                                networkType = NetworkUtils.getNetworkType(NetworkContextHolder.context!!)
                                message = errorMessage
                                errorType = "EMPTY_SEARCH_RESULTS"
                                // The stack trace is collected here on the success path, so it
                                // records this callback's frames.
                                stacktrace = StackTraceUtils.getStackTraceJson("", "DiningSdk")
                            }.build()

                            Jumbo.trackAppErrorMetric(extraMetric, url ?: "")
                            // The body is not delivered. The caller gets the message wrapped in a
                            // Throwable, and the return skips onSuccess.
                            callback.onFailure(Throwable(errorMessage))
                            return
                        }
                    }
                }
                callback.onSuccess(responseData)
            } ?: callback.onFailure(Throwable(response?.body()?.errorMessage?.text ?: ""))
        }
    }

    companion object {
        /**
         * Public so it can label timeout events. It is reported as firstValue of
         * "timeout_handled".
         */
        const val searchResultsCallTag = "search_results_call"
        private const val LOAD_MORE_PARAM = "load_more"
        private const val PAGE_INDEX_PARAM = "page_index"
        private const val COUNT_PARAM = "count"
        private const val KEYWORD_PARAM = "keyword"
        private const val ADDITIONAL_FILTERS_PARAM = "additional_filters"
        private const val GOLD_MODE_ON = "is_gold_mode_on"
        private const val POSTBACK_PARAMS = "postback_params"
        private const val PREVIOUS_SEARCH_PARAMS = "previous_search_params"
        private const val PREFETCH = "prefetch"
        private const val REQUEST_TYPE = "request_type"

        /**
         * Builds the POST body. Location, load_more, page_index, count and is_gold_mode_on are
         * always set. Each optional field is added only when it is non-null. After that,
         * requestData.queryMap and then the parsed postBodyParams are merged in through
         * copyNonEmptyKeys, in that order.
         */
        fun buildQueryParams(requestData: DiningSearchRequester.SearchResultsRequestData): HashMap<String, Any?> {
            val baseParams: MutableMap<String, Any?> = HashMap()
            baseParams["location"] = LocationPostBodyProvider.buildLocationPostBody()
            baseParams[LOAD_MORE_PARAM] = requestData.loadMore
            // The page index is sent as a string, while count stays a fixed integer of 10 per
            // page.
            baseParams[PAGE_INDEX_PARAM] = requestData.pageIndex.toString()
            baseParams[COUNT_PARAM] = 10

            baseParams[GOLD_MODE_ON] = requestData.isGoldModeOn
            if(requestData.additionalFilters != null){
                baseParams[ADDITIONAL_FILTERS_PARAM] = requestData.additionalFilters
            }
            if(requestData.postBackParams != null){
                baseParams[POSTBACK_PARAMS] = requestData.postBackParams
            }
            if (requestData.previousSearchParams != null)
                baseParams[PREVIOUS_SEARCH_PARAMS] = requestData.previousSearchParams

            if (requestData.searchKeyword != null)
                baseParams[KEYWORD_PARAM] = requestData.searchKeyword

            if (requestData.requestType !=  null) {
                // PRE_FETCH maps to "prefetch", and PULL_TO_REFRESH to "pull_to_refresh". Any
                // other enum value maps to "default". The key is left out entirely when
                // requestType is null.
                baseParams[REQUEST_TYPE] = when(requestData.requestType) {
                    RequestType.PRE_FETCH -> PREFETCH
                    RequestType.INITIAL -> "initial"
                    RequestType.LOAD_MORE -> "load_more"
                    RequestType.PULL_TO_REFRESH -> "pull_to_refresh"
                    else -> "default"
                }
            }

            // postBodyParams is parsed with the DiningSdk Gson instance into a map. If parsing
            // throws, the exception is logged and an empty map is used, so the search still goes
            // out without those params.
            val postBodyParams: Map<String, Any> = try {
                if (requestData.postBodyParams != null) {
                    BaseGsonParser.getGson("DiningSdk").fromJson(requestData.postBodyParams, object : TypeToken<Map<String, Any>>() {}.type)
                } else {
                    emptyMap()
                }
            } catch (e: Exception) {
                AtomicLibInit.logException(e)
                emptyMap()
            }
            copyNonEmptyKeys(baseParams, requestData.queryMap)
            copyNonEmptyKeys(baseParams, postBodyParams)

            // The cast holds because baseParams was created as a HashMap.
            return baseParams as HashMap<String, Any?>
        }


    }
}
