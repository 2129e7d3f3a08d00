package com.google.android.play.core.appupdate

import com.zomato.reviewsFeed.init.ReviewsFeedInteractions

/**
 * Holds the reviews kit's host interactions (short name `c_2`): the app sets `w` at start, and the
 * kit's screens hand their actions, API calls and filter pills to it.
 */
object c_2 {
    @JvmField
    var w: ReviewsFeedInteractions? = null
}
