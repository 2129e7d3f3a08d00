package com.zomato.android.zcommons.zStories

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.db.StoryIndexRecord
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.CoroutineScope

/**
 * Data source for stories: two LiveData streams, database lookups, paged fetches and story
 * actions.
 */
interface StoriesRepository {
    fun getPrimaryStoriesLiveData(): MutableLiveData<Resource<ZStoriesResponseData>>

    fun getSecondaryStoriesLiveData(): MutableLiveData<Resource<ZStoriesResponseData>>

    fun setCoroutineScope(coroutineScope: CoroutineScope)


    /**
     * Result is nullable, unlike fetchStoryById, so callers must handle null as well as a
     * Resource.
     */
    suspend fun refreshStories(): Resource<ZStoriesResponseData>?

    /**
     * Query story by ID from DB
     */
    suspend fun getStoryFromDb(storyId: String): StoryIndexRecord?


    fun handleApiCall(apiCallData: ApiCallActionData,
                      type: String,
                      extraParams: Map<String, String>)

    /**
     * Fire-and-forget: nothing is returned, so outcomes surface elsewhere, if at all.
     */
    fun postStoryAction(
        apiUrl: String,
        actionType: String,
        requestBody: Map<String, Any>,
        clickActionData: ApiCallActionData
    )


    suspend fun fetchStoryById(storyId: String): Resource<ZStoriesResponseData>

    /**
     * actionData is a String here, while the callbacks pass a type; both return nullable results.
     */
    suspend fun fetchStoriesPage(pageIndex: Int, actionData: String): Resource<ZStoriesResponseData>?

    suspend fun saveStoriesCollection(data: ZStoriesCollectionData)

}
