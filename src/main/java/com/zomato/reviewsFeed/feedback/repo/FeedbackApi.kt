package com.zomato.reviewsFeed.feedback.repo

import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface FeedbackApi {

    /**
     * With no path here, Retrofit takes the full target from the url argument.
     */
    @POST
    fun postFeedback(
        @Url url: String,
        @Body args: HashMap<String, Any>
    ):  Call<FeedbackResponse>

    @POST("postorderfeedback")
     fun submitFeedback(
        @Body args: HashMap<String, Any>
    ):  Call<SubmitFeedbackResponse>

    /**
     * The URL is built once, on first use of this companion, so later changes to the container
     * name are not picked up.
     */
    companion object FeedbackEndpoints {
        val url: String

        init {
            // The kit's host is set up before its network config is read.
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            // The gateway's base url (the "MxDining" config's label) comes before the path.
            url = NetworkConfigHolder.getLabel("MxDining") + "gw/feedback/add-feedback-page"
        }
    }
}
