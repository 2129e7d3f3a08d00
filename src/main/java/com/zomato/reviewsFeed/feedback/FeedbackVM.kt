package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.ViewModel

/** The feedback page's view model (written for the pay status page, which reads its dialog's buttons). */
open class FeedbackVM : ViewModel() {

    /** Which button of the feedback page's dialog was tapped. */
    enum class DIALOG_CLICK_TYPE { POSITIVE, NEGATIVE }
}
