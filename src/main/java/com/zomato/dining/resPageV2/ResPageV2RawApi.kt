package com.zomato.dining.resPageV2

interface ResPageV2RawApi {
    /**
     * The result is untyped and the map keys are wildcards, so callers must check the types
     * themselves.
     */
    suspend fun fetchResPageRaw(bodyMap: HashMap<*, *>): Any?
}
