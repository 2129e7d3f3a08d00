/*
 * Shows one review using FeedPostActivity, which loads it through a ReviewDetailRepo keyed by
 * postId. The toolbar gets a review title. While the activity lives, a ReviewDetailFinishObserver
 * stays registered on the shared ReviewUserActionObservable.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.os.Bundle
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepo
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.reviewv2.repo.ReviewDetailRepo
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable

class ReviewDetailActivity : FeedPostActivity() {

    override fun createRepository(): FeedPostRepo
            = ReviewDetailRepo(MxDiningHelper.createService(FeedApiService::class.java), postId ?: "")

    /**
     * One instance is created with the activity, so the same object can be removed in onDestroy.
     */
    private val observer = ReviewDetailFinishObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(ResourceUtils.getString(R.string.review))
        ReviewUserActionObservable.getInstance().addObserver(observer)
    }

    override fun onDestroy() {
        // Removal happens before the parent teardown; otherwise the shared observable would keep
        // the observer, and through it this activity.
        ReviewUserActionObservable.getInstance().deleteObserver(observer)
        super.onDestroy()
    }

    companion object {
    }
}
