package com.zomato.android.zcommons.aerobar

import android.content.Intent
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity

/**
 * The bar of a posted review ([reviewId]): a tap opens the review (the bar's "View"); any tap,
 * action, swipe or dismissal takes the bar away.
 */
class ReviewAeroBarListener(val reviewId: Int) : AeroBarClickListener {
    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
        val app = FeedCommunicatorHolder.application
        app.startActivity(Intent(app, ReviewDetailActivity::class.java).putExtra("post_id", reviewId.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarDismissed(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarSwiped(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarShown() {}

    override fun onAeroBarHidden() {}

    override fun onAeroBarsUpdated() {}
}
