/*
 * Switches a NoContentView between its order container and its empty-state image based on a list
 * of active orders, and records that list with the current time in ActiveOrderCache. Construction
 * dismisses the feed communicator and each shown list hides its progress, so the holder's
 * communicator must already be set.
 */
package com.zomato.android.zcommons.aerobar.database

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ActiveOrderNoContentHelper(context: Context): CoroutineScope {
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main

    private companion object {
        const val defaultValue = 0
    }

    init {
        // The !! makes construction throw NullPointerException when FeedCommunicatorHolder holds
        // no communicator.
        FeedCommunicatorHolder.communicator!!.dismiss()
    }


    fun showActiveOrders(
        cachedOrders: List<ActiveOrderTable>?,
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        activeOrderType: Int
    ) {
        // A null list changes neither the cache nor the views, so whatever is on screen stays.
        if (cachedOrders == null) return

        // Storing the time restarts the one-hour reuse window that BackUpActiveOrderDBWrapper
        // checks.
        ActiveOrderCache.cachedOrders = cachedOrders
        ActiveOrderCache.cachedAt = System.currentTimeMillis()

        val containerView = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val lottieAnimation = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        val titleView = noContentView.findViewById<ZTextView>(R.id.o2_header)

        FeedCommunicatorHolder.communicator!!.hideProgress()

        val stringKey = noContentViewData.type



        // Past the null check this is only an emptiness test: zero orders show the image, one or
        // more show the container.
        if(cachedOrders.isNullOrEmpty()) {
            containerView.visibility = View.GONE
            lottieAnimation.visibility = View.VISIBLE
        }
        else {
            containerView.visibility = View.VISIBLE
            lottieAnimation.visibility = View.GONE
        }
    }

}
