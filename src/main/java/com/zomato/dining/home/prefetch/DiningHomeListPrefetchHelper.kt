package com.zomato.dining.home.prefetch

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.dining.search.DiningSearchRequester
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.network.DiningSearchService
import com.zomato.dining.search.source.BaseDiningSearchResultsRepoImpl
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import retrofit2.Call

/**
 * The results of a tabbed list kept per tab key ("id", or "id->subId" for a tab's sub tab): the
 * page's own answer and those of its neighbouring tabs, asked for in parallel as the server's
 * prefetch config says, each valid for its tab level's ttl (seconds; 0 keeps it until invalidated).
 */
class DiningHomeListPrefetchHelper(private val networkApi: DiningSearchService?) {

    /** The tab level ("0" the tabs, "1" their sub tabs) and the last request, which prefetches copy. */
    class RequestParams {
        var tab: String? = null
        var requestData: DiningSearchRequester.SearchResultsRequestData? = null
    }

    /** The neighbours of [key] to ask for once the page's own answer is shown. */
    class PendingPrefetch(val key: String?, val tabKeys: List<Pair<String, String>>)

    val prefetchedResultMap = HashMap<String, DiningPrefetchedResultModel>()
    val appliedFiltersMap = HashMap<String, MutableSet<String>>()
    /** The tab keys being prefetched. */
    val prefetchCalls = HashSet<String>()
    val parallelRequests = HashMap<String, Call<DiningSearchAPIResponse>?>()
    var prefetchJob: Job? = null
    var pendingPrefetchData: PendingPrefetch? = null
    /** Each tab level's prefetch config and ttl, as the last answer gave them. */
    var prefetchConfigMap: HashMap<String, ResultPreFetchConfig?>? = null
    var resultTtlMap: HashMap<String, Long?>? = null
    /** Each tab level's tabs. */
    val tabItemsMap = HashMap<String, List<BaseTabSnippetItem>>()
    val resultPreFetchTracker = DiningHomeResultPreFetchTracker()
    var currentTab: String = "0"
    var filterFlag: Boolean? = null
    var invalidateByParentOnly: Boolean? = null
    val requestParams = RequestParams()

    /** The tab level whose tabs are prefetched. */
    val selectedTabKey: String
        get() = currentTab

    fun isPrefetchEnabled(): Boolean =
        prefetchConfigMap?.get(selectedTabKey)?.let { it.shouldDisablePrefetching != true } == true

    fun generateUniqueId(): String = UUID.randomUUID().toString()

    /** The valid answer kept for [key]: asked for, not invalidated and within its ttl. */
    fun getPrefetchedResult(key: String?): DiningPrefetchedResultModel? {
        val model = prefetchedResultMap[key ?: return null] ?: return null
        val ttl = resultTtlMap?.get(selectedTabKey) ?: 0L
        val fresh = ttl <= 0L || System.currentTimeMillis() - model.prefetchedAt < ttl * 1000
        return model.takeIf { it.isValidNow && it.searchResponse != null && fresh }
    }

    fun hasCachedResult(key: String): Boolean = getPrefetchedResult(key) != null

    /** Keeps [response] as [key]'s answer (a further page of results is not a tab's answer). */
    fun handleResponse(key: String, response: DiningSearchAPIResponse, isPrefetched: Boolean, requestType: RequestType, uniqueId: String) {
        if (requestType == RequestType.LOAD_MORE || requestType == RequestType.PAGINATION) return
        val model = prefetchedResultMap[key] ?: DiningPrefetchedResultModel()
        model.searchResponse = response
        model.results = ArrayList(response.results.orEmpty())
        model.filterInfo = response.filterInfo
        model.resultId = key
        model.prefetchedAt = System.currentTimeMillis()
        model.isValidNow = true
        model.isPrefetchedResult = isPrefetched
        model.isTracked = false
        model.resultUniqueId = uniqueId
        model.appliedFilterList = LinkedHashSet(appliedFiltersMap[splitKey(key)?.first ?: key].orEmpty())
        prefetchedResultMap[key] = model
    }

    /**
     * A tab's answer was shown (from the network or kept): after a filter change it was asked with
     * the group's filters; a prefetched answer shown for the first time is tracked as used.
     */
    fun handleRequest(currentKey: String?, firstKey: String?, secondKey: String?, isFilters: Boolean) {
        val model = prefetchedResultMap[currentKey ?: return] ?: return
        if (isFilters) model.appliedFilterList = LinkedHashSet(appliedFiltersMap[firstKey ?: currentKey].orEmpty())
        if (model.isPrefetchedResult && !model.isTracked) {
            model.isTracked = true
            resultPreFetchTracker.trackPreFetch(currentKey, "pre_loaded_shown", model.resultUniqueId.orEmpty(), model.resultUniqueId, "success")
        }
    }

    /**
     * Keeps the page's answer for [currentKey] and, once it is shown, asks for its neighbouring
     * tabs in parallel: at an edge tab the next edge count, in the middle the mid count on either
     * side, and the forced ids; tabs kept or being asked for are skipped.
     */
    fun prefetchResults(currentKey: String?, response: DiningSearchAPIResponse, requestData: DiningSearchRequester.SearchResultsRequestData?,
                        requestType: RequestType, url: String?) {
        if (!currentKey.isNullOrEmpty()) handleResponse(currentKey, response, false, requestType, generateUniqueId())
        if (requestType == RequestType.LOAD_MORE || requestType == RequestType.PAGINATION) return
        resultPreFetchTracker.prefetchMode = selectedTabKey
        val config = prefetchConfigMap?.get(selectedTabKey) ?: return
        val items = tabItemsMap[selectedTabKey].orEmpty()
        val selected = items.indexOfFirst { it.isSelected == true }.takeIf { it >= 0 } ?: return
        val picked = LinkedHashSet<Int>()
        if (selected == 0 || selected == items.lastIndex) {
            val step = if (selected == 0) 1 else -1
            for (i in 1..(config.edgeTabPrefetchCount ?: 0)) picked.add(selected + i * step)
        } else {
            for (i in 1..(config.midTabPrefetchCount ?: 0)) picked.addAll(listOf(selected - i, selected + i))
        }
        val ids = picked.mapNotNull { items.getOrNull(it)?.id } + config.forcedPreFetchIds.orEmpty()
        val parent = splitKey(currentKey)?.first ?: currentKey
        val tabKeys = ids.distinct().filter { it != items[selected].id }.map { id ->
            (if (selectedTabKey == "0") id else "$parent->$id") to id
        }.filter { (key, _) -> !hasCachedResult(key) && key !in prefetchCalls }
        if (tabKeys.isEmpty()) return
        if (requestData != null) requestParams.requestData = requestData
        pendingPrefetchData = PendingPrefetch(currentKey, tabKeys)
        prefetchJob = CoroutineScope(Dispatchers.Main).launch {
            // The page's own answer is handed on first.
            yield()
            val pending = pendingPrefetchData ?: return@launch
            pendingPrefetchData = null
            pending.tabKeys.forEach { (key, id) -> prefetch(key, id, url) }
        }
    }

    private fun prefetch(key: String, tabId: String, url: String?) {
        val request = requestParams.requestData ?: return
        val queryMap = HashMap(request.queryMap.orEmpty()).apply { put(TAB_ID, tabId) }
        val data = request.copy(queryMap = queryMap, requestType = RequestType.PRE_FETCH, loadMore = false, pageIndex = 1L)
        val callUrl = url ?: data.apiData?.url ?: data.searchResultType.url
        val call = networkApi?.postSearch(callUrl, BaseDiningSearchResultsRepoImpl.buildQueryParams(data)) ?: return
        prefetchCalls.add(key)
        parallelRequests[key] = call
        call.enqueue(BaseDiningSearchResultsRepoImpl.SearchResultsCallback(PreFetchCallback(this, key, prefetchedResultMap[key], true), callUrl))
    }

    companion object {
        /** The request key that names the tab asked for. */
        const val TAB_ID = "tab_id"

        /** "a->b" as (a, b); null for a key of one part. */
        @JvmStatic
        fun splitKey(key: String?): Pair<String?, String?>? {
            if (key == null || key.indexOf("->") == -1) return null
            val parts = key.split("->")
            return if (parts.size > 1) Pair(parts.getOrNull(0), parts.getOrNull(1)) else null
        }
    }
}
