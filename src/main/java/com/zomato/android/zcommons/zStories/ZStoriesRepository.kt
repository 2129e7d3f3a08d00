/*
 * Stories repository that passes page, detail, index and save calls to the DAO and fetches stories
 * from the API. The stories flow and the vibes flow each own one job, one LiveData and one
 * exception handler. A request cancels that flow's previous job, fetches on the IO dispatcher in
 * the scope given to setCoroutineScope, and posts the result from a Main coroutine.
 * setCoroutineScope must come first, since with a null scope nothing is launched or posted.
 */
package com.zomato.android.zcommons.zStories

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.db.StoryIndexRecord
import com.zomato.android.zcommons.zStories.db.ZStoriesDAO
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.google.gson.Gson
import com.zomato.android.zcommons.utils.NetworkActionUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZStoriesRepository(
    private val commonsKitTag: String,
    private val fetcher: StoriesApi,
    private val dao: ZStoriesDAO
) : StoriesRepository {

    override suspend fun fetchStoriesPage(page: Int, storyId: String) {
        dao.fetchStoriesPage(page, storyId)
    }

    override suspend fun fetchStoryDetails(storyId: String) {
        dao.fetchStoryDetails(storyId)
    }

    override suspend fun getStoryFromDb(storyId: String?): StoryIndexRecord? {
        return dao.getStoryFromDb(storyId)
    }

    /**
     * Set before the request is made, so refreshStories repeats the last id even when that fetch
     * failed.
     */
    private var lastStoryId: String? = null

    /** The story [storyId] from the server; a failed call gives an error with its message. */
    override suspend fun fetchStoryById(storyId: String): Resource<ZStoriesResponseData> {
        lastStoryId = storyId
        return try {
            fetcher.fetchStories(commonsKitTag, "", mapOf("story_id" to storyId), null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.error(e.message)
        }
    }

    /** The story last fetched by id, again; null when none was. */
    override suspend fun refreshStories(): Resource<ZStoriesResponseData>? = lastStoryId?.let { fetchStoryById(it) }

    override fun handleApiCall(apiCallData: ApiCallActionData, type: String, extraParams: Map<String, String>) {
        NetworkActionUtils.performApiCall(commonsKitTag, apiCallData)
    }

    override fun postStoryAction(apiUrl: String, actionType: String, requestBody: Map<String, Any>, clickActionData: ApiCallActionData) {
        // The action is copied with the given URL and with the request map serialised to JSON as
        // its post body.
        NetworkActionUtils.performApiCall(commonsKitTag, clickActionData.copy(url = apiUrl, postBody = Gson().toJson(requestBody)))
    }

    /** stories page facility **/

    private var storyJob: Job? = null
    private val storiesLiveData = MutableLiveData<Resource<ZStoriesResponseData>>()
    override fun getPrimaryStoriesLiveData(): MutableLiveData<Resource<ZStoriesResponseData>> {
        return storiesLiveData
    }

    /**
     * Receives this repository so it can post errors to storiesLiveData.
     */
    private val storyErrorHandler = StoryErrorHandler(CoroutineExceptionHandler, this)
    private var scope: CoroutineScope? = null
    override fun setCoroutineScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override suspend fun saveStoriesCollection(data: ZStoriesCollectionData) {
        dao.saveStoriesCollection(data)
    }


    override suspend fun fetchCurrentStoryIndex(): Int {
        var storyIndex = 0

        // A null id reads the stored index record; with no record the index stays 0.
        val indexRecord = getStoryFromDb(null)
        if (indexRecord != null) {
            storyIndex = indexRecord.index
        }
        return storyIndex
    }

    override fun getZStoryDetails(storyId: String, postBody: String, deeplinkParamsMap: Map<String, Any>, apiCallActionData: ApiCallActionData) {
        // Cancelling first lets only the latest request post a result.
        storyJob?.cancel()
        storyJob = executeOnBackground(storyErrorHandler) {
            val response: Resource<ZStoriesResponseData> = fetcher.fetchStories(commonsKitTag,
                postBody, deeplinkParamsMap, apiCallActionData )
            // The result is posted from a Main coroutine in the same scope; if the scope is gone
            // by then, nothing is posted.
            scope?.launch(Dispatchers.Main) {
                storiesLiveData.postValue(response)
            }
        }
        // launch starts the job at once by default, so this call has no further effect.
        storyJob?.start()
    }

    /**
     * Returns null when no scope is set. Exceptions from function reach the given handler because
     * it is part of the launched context.
     */
    fun executeOnBackground(
        element: AbstractCoroutineContextElement,
        function: suspend () -> Unit
    ): Job? =
        scope?.launch(Dispatchers.IO + element) {
            function()
        }

    /** stories page facility ends **/

    /** vibes facility **/

    private var vibesJob: Job? = null
    private val vibesLiveData = MutableLiveData<Resource<ZStoriesResponseData>>()
    override fun getSecondaryStoriesLiveData(): MutableLiveData<Resource<ZStoriesResponseData>> {
        return vibesLiveData
    }
    /**
     * Kept between calls, so a null postBody reuses it; after each fetch it is replaced by the
     * body the response carries, or emptied.
     */
    var postBodyParams: String = ""

    private val vibesErrorHandler = VibesErrorHandler(CoroutineExceptionHandler, this)


    override fun getZVibesDetails(data: ApiCallActionData?, postBody: String?, map: Map<String, Any>?) {
        vibesJob?.let { vibesJob?.cancel() }
        postBodyParams = postBody ?: postBodyParams
        vibesJob = executeOnBackground(vibesErrorHandler) {
            val resource: Resource<ZStoriesResponseData> =
                fetcher.fetchStoriesWithResult(
                    commonsKitTag,
                    postBodyParams,
                    map,
                    data
                )
            scope?.launch(Dispatchers.Main) {
                // For example, a response carrying "p=2" makes the next call with a null postBody
                // send "p=2".
                postBodyParams = resource.data?.postBodyParams ?: ""
                vibesLiveData.postValue(resource)
            }
        }
        vibesJob?.start()
    }


    /** vibes facility ends **/
}
