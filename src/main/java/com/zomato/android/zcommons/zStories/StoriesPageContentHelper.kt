/*
 * Forwards a story details request to a ZStoriesDataFetcher.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

class StoriesPageContentHelper(private val dataFetcher: ZStoriesDataFetcher) {

    suspend fun triggerStoriesDetailsFetcher(
        kitTag: String,
        postBody: String,
        clickData: OpenStoryClickActionData
    ): Resource<ZStoriesResponseData> {
        // Passes kitTag and postBody as the first two arguments and null as the third, returning
        // the fetcher's Resource unchanged.
        return dataFetcher.fetchStories(kitTag, postBody, null, clickData)
    }
}
