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
    suspend fun getStoryFromDb(storyId: String?): StoryIndexRecord?

    /** The stored index of the stories page's story (the record without a story id), 0 without one. */
    suspend fun fetchCurrentStoryIndex(): Int

    suspend fun fetchStoryDetails(storyId: String)

    /** Fetches a story's details; the answer (or an error) comes on the primary LiveData. */
    fun getZStoryDetails(storyId: String, postBody: String, deeplinkParamsMap: Map<String, Any>, apiCallActionData: ApiCallActionData)

    /** Fetches vibes; the answer (or an error) comes on the secondary LiveData. */
    fun getZVibesDetails(data: ApiCallActionData?, postBody: String?, map: Map<String, Any>?)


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
     * actionData is a String here, while the callbacks pass a type.
     */
    suspend fun fetchStoriesPage(pageIndex: Int, actionData: String)

    suspend fun saveStoriesCollection(data: ZStoriesCollectionData)

}
