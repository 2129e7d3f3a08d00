package com.zomato.reviewsFeed.reviewv2.views

import com.zomato.ui.android.observables.response.ResponseEvent
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import java.util.Observable
import java.util.Observer

/**
 * Closes the review screen once its review is deleted (the review details' successful action on
 * the screen's post); other review events leave it open.
 */
class ReviewDetailFinishObserver(private val activity: ReviewDetailActivity) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        if (arg is ResponseEvent && arg.type == ObservableSourceType.REVIEW_DETAILS && arg.isLiked &&
            arg.reviewId.toString() == activity.postId
        ) {
            activity.finish()
        }
    }
}
