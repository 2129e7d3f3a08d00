package com.zomato.dining.resPageV2

import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * One fetch of the restaurant page: the request params go as the body (keys and values as text),
 * and a successful answer is a success with its body (null when it had none), else an error.
 */
internal class ResPageV2FetchResPageBlock(
    private val repo: ResPageV2RepoImpl,
    private val queryParams: HashMap<*, *>
) : suspend (CoroutineScope) -> Resource<ResPageV2Response> {

    override suspend fun invoke(scope: CoroutineScope): Resource<ResPageV2Response> {
        val bodyMap = HashMap<String, String>()
        queryParams.forEach { (key, value) ->
            if (key != null && value != null) bodyMap[key.toString()] = value.toString()
        }
        val response = repo.fetcher.fetchResPage(bodyMap)
        return if (response.isSuccessful) Resource.success(response.body()) else Resource.error()
    }
}
