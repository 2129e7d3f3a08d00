/*
 * Declares suspending calls that load stories data from a url with a type, optional extra
 * parameters and the triggering ApiCallActionData, each returning a Resource of
 * ZStoriesResponseData.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

interface StoriesApi {
    /**
     * Typed variant; fetchStories takes a map with untyped keys and values.
     */
    suspend fun fetchStoriesWithResult(
        url: String,
        type: String,
        extraParams: Map<String, Any>?,
        clickActionData: ApiCallActionData?
    ): Resource<ZStoriesResponseData>

    /**
     * Has the same result type as the typed variant; only the map's key and value types are
     * looser.
     */
    suspend fun fetchStories(
        url: String,
        type: String,
        extraParams: Map<*, *>?,
        clickActionData: ApiCallActionData?
    ): Resource<ZStoriesResponseData>
}
