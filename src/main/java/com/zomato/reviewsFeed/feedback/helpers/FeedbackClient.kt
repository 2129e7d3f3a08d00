/*
 * Sets up the feedback page's list as a vertical linear list.
 */
package com.zomato.reviewsFeed.feedback.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The feedback page's list setup. */
object FeedbackClient {
    /**
     * Returns a new manager on each call.
     */
    fun getLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)
}
