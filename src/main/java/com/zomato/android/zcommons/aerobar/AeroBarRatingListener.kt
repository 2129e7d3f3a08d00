/*
 * Forwards a rating change from the feedback rating bar to an aero bar click listener, then
 * records a rating-specific click event followed by a body click. With no listener nothing
 * happens, and no tracking is sent.
 */
package com.zomato.android.zcommons.aerobar

import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

class AeroBarRatingListener(val listener: AeroBarClickListener?, val data: AeroBarData) : FeedbackRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(newRating: Int) {
        if (listener != null) {
            listener.onRatingSelected()
            AeroBarTrackingHelper.trackAeroBarClick(data, "rating snippet", newRating.toString())

            // Track the bar click after the rating-specific click event.
            AeroBarTrackingHelper.trackBodyClick(data)
        }
    }
}
