/*
 * Sets each received toast string on the LiveData; does nothing when that LiveData is null.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.MediatorLiveData

class FeedbackVMToastLambda1(val mediatorTitleLiveData: MediatorLiveData<String>?) :
    Function1<String, Unit> {
    override fun invoke(toast: String) {
        mediatorTitleLiveData?.setValue(toast)
    }
}
