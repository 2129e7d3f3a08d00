/*
 * Posts the response's page title text only when the resource data, title and text are all present
 * and the text is non-empty; otherwise the current title is left as it is.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.MediatorLiveData
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse

class FeedbackVMTitleLambda(val mediatorTitleLiveData: MediatorLiveData<String>?) : Function1<Resource<FeedbackResponse>, Unit> {
    override fun invoke(resource: Resource<FeedbackResponse>) {
        resource.data?.pageTitle?.text?.let {
            val title = if (it.isEmpty()) null else it
            title?.let {
                mediatorTitleLiveData?.setValue(it)
            }
        }
    }
}
