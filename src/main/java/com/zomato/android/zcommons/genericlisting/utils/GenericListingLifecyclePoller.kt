/*
 * Polls a listing endpoint for the lifecycle-aware poller base class. Each fetchData call POSTs
 * the same body to the same URL, counts the attempt, and posts any non-null successful body to the
 * shared LiveData. The response it returns is what getIntervalDelay and canPoll read, so the
 * server's polling data sets both the delay and the attempt limit.
 */
package com.zomato.android.zcommons.genericlisting.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.polling.LifecycleAwarePoller
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class GenericListingLifecyclePoller(
    commonsKitTag: String,
    url : String,
    postBody : RequestBody,
    pollerResponseLD: MutableLiveData<Resource<GenericListingResponse>>
) : LifecycleAwarePoller<GenericListingResponse?>() {

    /**
     * The tag is started during construction, just before the service is created.
     */
    private val apiService = run {
        TagRegistry.startTag(commonsKitTag)
        RetrofitHelper.createService(
            GenericListingApi::class.java,
            "MxDining"
        )
    }
    private val pollUrl : String = url
    private val requestBody : RequestBody = postBody
    private var pollCount = 0
    private val responseLiveData: MutableLiveData<Resource<GenericListingResponse>> = pollerResponseLD

    override suspend fun fetchData(): GenericListingResponse? {
        val response = apiService.postListingCoroutine(url = pollUrl, body = requestBody)
        // The count rises before success is checked, so failed calls also use up attempts.
        pollCount += 1
        return if (response.isSuccessful) {
            val data = response.body() as GenericListingResponse?
            if (data != null)
                responseLiveData.postValue(Resource.success(data))
            data
        } else null
    }

    override fun getIntervalDelay(data: GenericListingResponse?): Long {
        val pollingTime =
            ((data as GenericListingResponse?)?.genericListingResponseData?.pollingData?.pollingTime ?: 0).toLong()
        // Missing polling data gives a zero delay; a pollingTime of 5 becomes 5000 ms.
        return TimeUnit.SECONDS.toMillis(pollingTime)
    }

    override fun canPoll(data: GenericListingResponse?): Boolean {
        val maxPollCount =
            (data as GenericListingResponse?)?.genericListingResponseData?.pollingData?.maxPollCount ?: 0
        // With maxPollCount 3, canPoll is true after calls 1 to 3 and false after the fourth; when
        // data is null the limit is 0, so canPoll is already false after the first call.
        return pollCount <= maxPollCount
    }

}
