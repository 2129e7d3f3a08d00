/*
 * Sends analytics events for prefetched home tabs. trackPreFetch turns a tab id into one key,
 * finds the matching item in tabSnippetItems and sends one event for each of that item's tracking
 * entries that has a payload for the given event name. tabSnippetItems and prefetchMode are shared
 * state that callers must fill first. If no item matches, nothing is sent.
 */
package com.zomato.dining.home.prefetch

import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.utils.buildJumboEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.init.providers.TrackingDataProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

class DiningHomeResultPreFetchTracker {
    val tabSnippetItems = ArrayList<BaseTabSnippetItem>()
    var prefetchMode: String? = null

    fun trackPreFetch(tadId: String, eventName: String, uniqueId: String, resultUniqueId:String?, status:String?) {
        // A tab id of the form "first->second" is reduced to one part, chosen by the prefetch mode
        val triplet: Pair<String?, String?>? = if(tadId.indexOf("->") != -1) {
            val tabList = tadId.split("->")
            if (tabList.size > 1) {
                Pair(NullSafeUtils.getOrNull(0, tabList), NullSafeUtils.getOrNull(1, tabList))
            } else null
        } else null
        // Mode "0" keeps the first part and any other mode keeps the second. For "a->b", mode "0"
        // gives "a" and other modes give "b". An id without "->" stays whole in mode "0" but
        // becomes "" otherwise.
        val trackadId = if(prefetchMode=="0"){
            triplet?.first?:tadId

        }else{
            triplet?.second?:""
        }
        // Takes the first item whose id matches, ignoring case.
        val event = tabSnippetItems.find { it.id.equals(trackadId, ignoreCase = true) }
        (event as? UiTrackingData)?.trackingDataList?.forEach {
            val payload = it.eventNames?.getPayload(eventName)
            if(!payload.isNullOrEmpty()) {
                val map: HashMap<String, Any?> = HashMap()

                map.put("ename", eventName)

                TrackingDataProvider.appendPayload(payload, map)

                map.put("var4", uniqueId)
                // A null resultUniqueId is sent as the text "null".
                map.put("var5", resultUniqueId.toString())
                map.put("var6", status)

                // The table "jevent" goes through sendEvent, other tables are logged by name, and
                // entries with a null table name are dropped.
                if (it.tableName == "jevent") {

                    Jumbo.sendEvent(buildJumboEvent(map))
                } else {
                    it.tableName?.let { table -> Jumbo.logTableEvent(table, null, map) }

                }
            }
        }
    }

    companion object
}
