/*
 * Maps each feedback Resource update to overlay visibility: only SUCCESS posts false, and any
 * other status posts true. setValue requires the main thread.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.MediatorLiveData
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse

class FeedbackVMOverlayVisibility(val liveData: MediatorLiveData<Boolean>) : Function1<Resource<FeedbackResponse>, Unit> {
    override fun invoke(resource: Resource<FeedbackResponse>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                liveData.setValue(false)
            }
            else -> {
                liveData.setValue(true)
            }
        }
    }
}
