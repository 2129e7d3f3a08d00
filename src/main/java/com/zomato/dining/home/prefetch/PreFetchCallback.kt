/*
 * Handles the response to one tab's prefetch request. On success it rebuilds the tab id path from
 * the response. Only when that path equals the requested id does it pass the response to the
 * helper and log a "pre_loaded" success. Success and failure both remove the id from
 * helper.prefetchCalls. A failure is logged with an empty unique id.
 */
package com.zomato.dining.home.prefetch

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.data.DiningSearchAPIResponse

class PreFetchCallback(
    private val helper: DiningHomeListPrefetchHelper,
    private val tadId: String,
    private val model: DiningPrefetchedResultModel?,
    flag: Boolean
) : ResponseCallback<DiningSearchAPIResponse> {
    override fun onSuccess(response: DiningSearchAPIResponse) {
        val list = ArrayList<String>()
        if(!response.tabsData.isNullOrEmpty()) {
            response.tabsData?.forEach {
                list.add(it?.resultTabId ?: "")
            }
        }
        var trakingId = ""
        // Joins tab ids with "->", so ["x","y"] gives "x->y", the form the tracker splits. Null
        // entries add an empty part.
        list.forEachIndexed { index, s ->
            if (index == 0) {
                trakingId+=s
            } else {
                trakingId += "->"
                trakingId+=s
            }
        }
        // A single tabData id replaces the joined path when present.
        trakingId = response.tabData?.resultTabId ?: trakingId
        // A mismatched response is dropped, but the call is still removed below.
        if (tadId.equals(other = trakingId, ignoreCase = true)) {
            // The same id goes to both the handler and the event, so the two can be linked.
            val uniqueId = helper.generateUniqueId()
            helper.handleResponse(tadId, response, true, RequestType.PRE_FETCH, uniqueId)
            helper.resultPreFetchTracker.trackPreFetch(tadId, "pre_loaded", uniqueId, model?.resultUniqueId,"success")
        }
        helper.prefetchCalls.remove(tadId)
    }

    override fun onFailure(throwable: Throwable?) {
        helper.prefetchCalls.remove(tadId)
        helper.resultPreFetchTracker.trackPreFetch(tadId, "pre_loaded","",model?.resultUniqueId,"failure")


    }

}
