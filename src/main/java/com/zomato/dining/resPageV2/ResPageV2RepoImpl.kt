/*
 * Runs the res page fetch on the IO dispatcher, handing the work to a ResPageV2FetchResPageBlock
 * built from this repo and the query parameters.
 */
package com.zomato.dining.resPageV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repo class to fetch resPage data
 */
class ResPageV2RepoImpl(
    private val initModel : ResPageV2InitModel?,
    val fetcher: ResPageV2Api) : ResPageV2RawApi {

    override suspend fun fetchResPageRaw(queryParams: HashMap<*, *>) =
        withContext(Dispatchers.IO, ResPageV2FetchResPageBlock(this@ResPageV2RepoImpl, queryParams))
}
