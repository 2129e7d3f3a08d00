package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Fetches stories from the server of the kit whose tag the caller passes (the tag's Retrofit): the
 * post body and params go to the action's url, or to the stories page. A failed call throws.
 */
class ZStoriesDataFetcher : StoriesApi {

    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun fetchStories(
            @Url url: String,
            @Field("post_body") postBody: String,
            @FieldMap params: Map<String, String>
        ): ZStoriesResponseData
    }

    override suspend fun fetchStoriesWithResult(
        url: String,
        type: String,
        extraParams: Map<String, Any>?,
        clickActionData: ApiCallActionData?
    ): Resource<ZStoriesResponseData> = fetchStories(url, type, extraParams, clickActionData)

    override suspend fun fetchStories(
        url: String,
        type: String,
        extraParams: Map<*, *>?,
        clickActionData: ApiCallActionData?
    ): Resource<ZStoriesResponseData> {
        val params = extraParams.orEmpty().entries.associate { it.key.toString() to it.value.toString() }
        val service = RetrofitHelper.createService(Service::class.java, url)
        return Resource.success(service.fetchStories(clickActionData?.url ?: STORIES_URL, type, params))
    }

    /** The story an open-story action names (its story and collection ids) from the server of the tag [url], with [type] as the post body. */
    suspend fun fetchStories(
        url: String,
        type: String,
        extraParams: Map<*, *>?,
        clickActionData: OpenStoryClickActionData
    ): Resource<ZStoriesResponseData> {
        val params = HashMap<Any?, Any?>(extraParams.orEmpty())
        clickActionData.storyId?.let { params["story_id"] = it }
        clickActionData.collectionId?.let { params["collection_id"] = it }
        return fetchStories(url, type, params, null as ApiCallActionData?)
    }

    companion object {
        const val STORIES_URL = "gw/stories/details"
    }
}
