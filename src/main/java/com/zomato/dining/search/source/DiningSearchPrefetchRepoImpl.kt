/*
 * Serves dining search results, first trying a prefetched result stored under the current
 * tab-selection key and otherwise calling the network requester. fetchSearchResults invalidates
 * cached entries when flagged or on filter requests, cancels the parallel request for the current
 * key, and returns early on a cache hit. On a network success it rebuilds currentKey from the
 * selected tab items, then writes prefetch configs, TTLs and tab items into the shared prefetch
 * helper. It then starts prefetching for the new key before applying filters and forwarding the
 * response to the caller. State is split between the inherited base-class fields and the helper's
 * maps, and that state must be filled in before prefetchResults runs.
 */
package com.zomato.dining.search.source

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.home.prefetch.DiningHomeListPrefetchHelper
import com.zomato.dining.search.DiningSearchRequester
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.prefetch.BaseDiningSearchCachedResultRepoImpl
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

/**
 * DiningSearchPrefetchRepoImpl
 *
 * Repository implementation for DiningSearch
 * This class implements [DiningSearchSource], the dining search repository, and handles fetching search results from [DiningSearchRequester]
 * @see DiningSearchRequester
 */
class DiningSearchPrefetchRepoImpl(
    val dataFetcher: DiningSearchRequester
) : BaseDiningSearchCachedResultRepoImpl(), DiningSearchSource {
    
    /**
     * Built once per repository from the requester's network API; its maps of parallel requests,
     * prefetched results, configs and tab items carry cache state from one call to the next.
     */
    val prefetchHelper = DiningHomeListPrefetchHelper(dataFetcher.getNetworkApi())

    override fun fetchSearchResults(
        requestData: DiningSearchRequester.SearchResultsRequestData,
        responseCallback: ResponseCallback<in DiningSearchAPIResponse>
    ) {
        // Force INITIAL while cacheEnabled is still set
        requestData.requestType = if (this.cacheEnabled) RequestType.INITIAL else requestData.requestType

        // Set only when a non-null cached result was published, which skips the network call
        // below.
        var isCacheHit = false

        // Refresh cached results when flagged or when filters change
        if (this.cacheFlag == true || requestData.requestType == RequestType.FILTERS) {
            // Snapshot of the key whose parent group decides what gets invalidated below.
            val currentKey = this.currentKey
            // Cancel all parallel requests and the running prefetch job
            prefetchHelper.parallelRequests.forEach { it.value?.cancel() }
            // Cleared after cancelling so no later lookup finds a cancelled request for any key.
            prefetchHelper.parallelRequests.clear()
            prefetchHelper.prefetchJob?.cancel(null)
            // Invalidate every cached result unless only the current key group has to go
            if (prefetchHelper.invalidateByParentOnly != true) {
                // Entries are only marked invalid, not removed, so the map keeps every key.
                prefetchHelper.prefetchedResultMap.forEach { it.value.isValidNow = false }
            } else {
                val reqType = DiningHomeListPrefetchHelper.splitKey(currentKey)
                if (reqType == null) {
                // Key without a parent part: invalidate only this key
                    prefetchHelper.prefetchedResultMap.forEach { if (it.key == currentKey) it.value.isValidNow = false }
                } else {
                // Only invalidate keys belonging to the same parent group
                    val parentId = reqType.first
                    // Every stored key is split and compared by its first part; keys whose split
                    // returns null never match.
                    prefetchHelper.prefetchedResultMap.forEach { (key, cacheData) ->
                        if (DiningHomeListPrefetchHelper.splitKey(key)?.first == parentId) {
                            cacheData.isValidNow = false
                        }
                    }
                }
            }
            // Resets the one-shot flag so the next call does not invalidate again; FILTERS
            // requests invalidate without touching it.
            if (this.cacheFlag == true) this.cacheFlag = false
        }

        // Cancel the in-flight parallel request for the current key
        if (prefetchHelper.isPrefetchEnabled()) {
            // Only the current key's request is cancelled here; other parallel prefetches keep
            // running unless the block above already cleared them.
            this@DiningSearchPrefetchRepoImpl.currentKey?.let { currentKey ->
                prefetchHelper.parallelRequests[currentKey]?.cancel()
                prefetchHelper.parallelRequests.remove(currentKey)
            }
        }

        // If the key is already loaded, return the cached data
        if (shouldRefresh(requestData.requestType)) {
            // Resets the requester before the cache is read.
            cancelRequests()
            // Check if request can be served from cache
            val requestType = requestData.requestType
            if (shouldRefresh(requestType)) {
                this.currentKey?.let { currentKey ->
                    val cachedResult = prefetchHelper.getPrefetchedResult(currentKey)
                    applyRequestFilters(requestType)
                    // resultLiveData receives the lookup even when it is null, but only a non-null
                    // value counts as a hit.
                    resultLiveData.value = cachedResult
                    if (cachedResult != null) {
                        isCacheHit = true
                    }
                }
            }
        }

        // On a hit, responseCallback is never called, so callers must observe resultLiveData to
        // get the cached result.
        if (isCacheHit) return

        dataFetcher.performSearch(
            requestData,
            object : ResponseCallback<DiningSearchAPIResponse> {
                override fun onSuccess(response: DiningSearchAPIResponse) {
                    
                    val requestType = requestData.requestType
                    // cacheEnabled is cleared after the first response carrying results, so later
                    // calls stop forcing INITIAL.
                    if (cacheEnabled && response.results != null) {
                        cacheEnabled = false
                    }

                    // Sync currentKey with the auto-selected item in the response
                    val tabSnippet = response.tabData?.tabSnippet
                    // When the snippet data is not a BaseTabSnippet, the key is not synced from
                    // tabData.
                    val tabSnippetData = tabSnippet?.snippetData as? BaseTabSnippet
                    
                    // Remembers the selected id per tab index
                    val selectionMap = this@DiningSearchPrefetchRepoImpl.selectionMap
                    if (tabSnippetData != null) {
                        // An empty or null items list leaves currentKey unchanged.
                        tabSnippetData.items?.takeIf { it.isNotEmpty() }?.let { items ->
                            val selectedItem = items.firstOrNull { it.isSelected == true }
                            val selectedId = selectedItem?.id
                            // With no item marked selected, selectedId is null and currentKey
                            // becomes null.
                            this@DiningSearchPrefetchRepoImpl.currentKey = selectedId
                            selectionMap["0"] = selectedId
                        }
                    }

                    val tabs = response.tabsData
                    // The first part of requestPair is the tab index as a string and the second is
                    // the tab id; they stand in when the response lacks a snippet for that tab.
                    val requestTabIndex = requestPair?.first
                    val requestTabId = requestPair?.second

                    // The key is rebuilt from tabsData only for INITIAL requests or when
                    // needsRefresh is set; other request types keep the key from the tabData block
                    // above.
                    if (requestType == RequestType.INITIAL || needsRefresh) {
                        if (!tabs.isNullOrEmpty()) {
                            var p0Id: String = ""
                            var p1Id: String = ""

                            // Starting from an empty string lets the loop build the key by
                            // concatenation, e.g. tab 0 selecting "a" and tab 1 selecting "b"
                            // gives "" + "a" = "a", then "a" + "->" + "b" = "a->b".
                            this@DiningSearchPrefetchRepoImpl.currentKey = ""

                            // Re-calculate currentKey with the potentially new structure
                            tabs.forEachIndexed { index, it ->
                                val snippet = it?.tabSnippet?.snippetData as? BaseTabSnippet
                                if (index == 0) {
                                    if (snippet != null) {
                                        val selectedItem =
                                            snippet.items?.firstOrNull {
                                                it.isSelected == true
                                            }
                                        val selectedId = selectedItem?.id
                                        selectionMap[index.toString()] = selectedId
                                        p0Id = this@DiningSearchPrefetchRepoImpl.currentKey + selectedId
                                        this@DiningSearchPrefetchRepoImpl.currentKey = p0Id
                                    } else if (requestTabIndex == "0") {
                                        selectionMap[index.toString()] = requestTabId
                                        p0Id = this@DiningSearchPrefetchRepoImpl.currentKey + requestTabId
                                        this@DiningSearchPrefetchRepoImpl.currentKey = p0Id
                                    }
                                } else {
                                    if (snippet != null) {
                                        val selectedItem =
                                            snippet.items?.firstOrNull {
                                                it.isSelected == true
                                            }
                                        val selectedId = selectedItem?.id
                                        selectionMap[index.toString()] = selectedId
                                        this@DiningSearchPrefetchRepoImpl.currentKey =
                                            this@DiningSearchPrefetchRepoImpl.currentKey + "->" + selectedId
                                        p1Id = selectedId.orEmpty()
                                    }
                                    else if (requestTabIndex == "1") {
                                        // When tab 1 has no snippet, the key is rebuilt by
                                        // mergeKeys from the stored tab-0 selection and the
                                        // requested id, replacing whatever was built so far.
                                        p0Id = selectionMap["0"] ?: ""
                                        p1Id = requestTabId ?: ""
                                        this@DiningSearchPrefetchRepoImpl.currentKey = mergeKeys(p0Id, p1Id)
                                    }
                                }
                            }

                            // Cleared only on this path, which needs a non-empty tabs list.
                            if (needsRefresh) {
                                needsRefresh = false
                            }

                            // Records the tab-1 id for a tab-0 id only when both were resolved,
                            // e.g. reverseMap["a"] = "b" in the example above.
                            if (p0Id.isNotEmpty() && p1Id.isNotEmpty()) {
                                reverseMap[p0Id] = p1Id
                            }
                        }
                    }

                    val responseTabData = response.tabData

                    if (responseTabData == null && tabs == null) {
                        // With no tab information at all the configs are dropped, while
                        // resultTtlMap keeps its previous value.
                        prefetchHelper.prefetchConfigMap = null
                    } else {
                        // Map configs to helper parameters
                        val configMap = HashMap<String, ResultPreFetchConfig?>()
                        val ttlMap = HashMap<String, Long?>()

                        if (responseTabData != null) {
                            // Falls back to the previously stored tab "0" config when the response
                            // omits one; the TTL prefers the config's resultTtl and then the tab's
                            // own.
                            val config = responseTabData.prefetchConfig ?: prefetchHelper.prefetchConfigMap?.get("0")
                            configMap["0"] = config
                            ttlMap["0"] = responseTabData.prefetchConfig?.resultTtl ?: responseTabData.resultTtl
                            // Both maps are replaced wholesale, so keys of tabs missing from this
                            // response are dropped.
                            prefetchHelper.prefetchConfigMap = configMap
                            prefetchHelper.resultTtlMap = ttlMap
                        } else if (!tabs.isNullOrEmpty()) {
                            tabs.forEachIndexed { index, it ->
                                val config = it?.prefetchConfig ?: prefetchHelper.prefetchConfigMap?.get(index.toString())
                                configMap[index.toString()] = config
                                ttlMap[index.toString()] = it?.prefetchConfig?.resultTtl ?: it?.resultTtl
                            }
                            prefetchHelper.prefetchConfigMap = configMap
                            prefetchHelper.resultTtlMap = ttlMap
                        }

                        // Store the tab items per tab index if prefetch is enabled
                        if (prefetchHelper.isPrefetchEnabled()) {
                            if (response.tabData?.tabSnippet != null || response.tabsData != null) {
                                // Writes go straight into the helper's own map.
                                val lockMap = prefetchHelper.tabItemsMap

                                if (responseTabData != null) {
                                    (responseTabData.tabSnippet?.snippetData as? BaseTabSnippet)?.let { baseTabSnippet ->
                                        baseTabSnippet.items?.let {
                                            lockMap["0"] = it
                                        }
                                    }
                                } else if (!tabs.isNullOrEmpty()) {
                                    tabs.forEachIndexed { index, it ->
                                        (it?.tabSnippet?.snippetData as? BaseTabSnippet)?.let {
                                            // Null items are stored as an empty list, whereas the
                                            // tabData branch above skips null items.
                                            lockMap[index.toString()] = it.items ?: listOf()
                                        }
                                    }
                                }

                                // Only the selected tab's items reach the tracker; if the stored
                                // list is null or not an ArrayList, the tracker is left as it was.
                                val currentLocks = lockMap[prefetchHelper.selectedTabKey] as? ArrayList<BaseTabSnippetItem>
                                if (currentLocks != null) {
                                    prefetchHelper.resultPreFetchTracker.tabSnippetItems.apply {
                                        // Clearing and then adding replaces the tracker's contents
                                        // in place.
                                        clear()
                                        addAll(currentLocks)
                                    }
                                }
                            }
                        }
                        if (prefetchHelper.isPrefetchEnabled()) {
                            // Pending data is cleared before prefetching starts for the rebuilt
                            // key; a null request type is passed as NORMAL.
                            prefetchHelper.pendingPrefetchData = null
                            prefetchHelper.prefetchResults(
                                this@DiningSearchPrefetchRepoImpl.currentKey,
                                response,
                                requestData,
                                requestType ?: RequestType.NORMAL,
                                null
                            )
                        }
                    }
                    // Filters are applied and the caller notified after all cache bookkeeping,
                    // including when no prefetch config exists.
                    applyRequestFilters(requestType)
                    responseCallback.onSuccess(response)
                }

                override fun onFailure(throwable: Throwable?) {
                    // Failures are forwarded unchanged, and no key or cache state is touched.
                    responseCallback.onFailure(throwable)
                }
            }
        )
    }
    

    /**
     * Called before serving from cache, so a running network search does not deliver alongside the
     * cached result.
     */
    fun cancelRequests() {
        dataFetcher.resetSearch()
    }
}
