package com.zomato.dining.resPageV2

import com.zomato.commons.network.Resource

interface ResPageV2RawApi {
    /**
     * The map keys are wildcards, so callers must check the types themselves.
     */
    suspend fun fetchResPageRaw(bodyMap: HashMap<*, *>): Resource<ResPageV2Response>
}
