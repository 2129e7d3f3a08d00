/*
 * Process-wide map of LocationFlowParams by key, filled from preferences at load.
 */
package com.zomato.library.locations

import com.zomato.library.locations.action.LocationFlowParams

object FlowParamsCache {
    @JvmField
    val flowParams: HashMap<String, LocationFlowParams> = HashMap()
}
