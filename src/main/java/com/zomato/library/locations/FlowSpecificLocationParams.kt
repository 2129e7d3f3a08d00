/*
 * Restores the per-flow location params that were cached as JSON in preferences and merges them
 * into FlowParamsCache. The suspend entry point runs the plain loader under a timeout, and both
 * functions log failures through RequestHeaders.provider when one is set.
 */
package com.zomato.library.locations

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.reflect.TypeToken
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser
import com.zomato.library.locations.action.LocationFlowParams

import kotlinx.coroutines.withTimeoutOrNull

suspend fun initFlowSpecificLocationParamsFromCache () {
    try {
        // Gives up after 2500 ms and returns null instead of throwing a timeout.
        withTimeoutOrNull(2500) {
            loadFlowSpecificLocationParams()
        }
    } catch (ex: Exception) {
        RequestHeaders.provider?.logException(ex)
    }
}

fun loadFlowSpecificLocationParams () {
    try {
        // When the key is absent, jsonString is null, Gson returns null for it, and the cache is
        // left untouched.
        val jsonString = BasePreferencesManager.getString("cached_flow_specific_params", null)
        val flowParams = BaseGsonParser.getGson("MxDining").fromJson<HashMap<String, LocationFlowParams>>(
            jsonString,
            object : TypeToken<HashMap<String, LocationFlowParams>>() {}.type
        )

        if (flowParams?.isNotEmpty() == true) {
            // putAll overwrites entries whose keys are already in the cache and keeps all the
            // others.
            FlowParamsCache.flowParams.putAll(flowParams)
        }
    } catch (ex: Exception) {
        RequestHeaders.provider?.logException(ex)
    }

}
