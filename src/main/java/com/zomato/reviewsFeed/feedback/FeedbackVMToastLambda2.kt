/*
 * Like FeedbackVMToastLambda1, it sets each received string on the LiveData if that LiveData is
 * non-null.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.MediatorLiveData

class FeedbackVMToastLambda2(val mediatorTitleLiveData: MediatorLiveData<String>?) :
    Function1<String, Unit> {
    override fun invoke(toast: String) {
        mediatorTitleLiveData?.setValue(toast)
    }
}
