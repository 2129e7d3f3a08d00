/*
 * Decides what a NoContentView shows for active orders. It first resizes and positions the
 * empty-state image, then for the first 1000 calls on an instance shows only that image. Later
 * calls hide both views and pass orders to showActiveOrders, taking them from ActiveOrderCache
 * while it is under an hour old, otherwise from a lookup on the IO dispatcher. The constructor and
 * showActiveOrders both need FeedCommunicatorHolder's communicator to be set.
 */
package com.zomato.android.zcommons.aerobar.database

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BackUpActiveOrderDBWrapper(val context: Context): CoroutineScope {
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main

    private companion object {
        const val defaultCount = 0
    }

    private val bias: Float = 0.4f

    /**
     * Counts this instance's image-only calls and is not shared between instances.
     */
    private var shownCount = 0
    private val maxShownCount: Long = 1000L

    init {
        // Throws NullPointerException at construction if no communicator is held.
        FeedCommunicatorHolder.communicator!!.dismiss()
    }


    fun setActiveOrdersIfPresent(
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        sizeType: Int
    ) {
        val containerView = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val lottieAnimation = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)

        val horizontalBias = bias

        // A horizontal bias of 0.4 puts the image slightly left of centre, and both sides use the
        // same dimension, so it is square.
        val layoutParams = (lottieAnimation.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.horizontalBias = horizontalBias
            height = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
            width = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
        }
        lottieAnimation.layoutParams = layoutParams

        // For example, the 1000th call sees shownCount 999 and still shows the image, while the
        // 1001st sees 1000 and takes the cache path.
        if (shownCount < maxShownCount) {
            containerView.visibility = View.GONE
            lottieAnimation.visibility = View.VISIBLE
            shownCount++
        } else {
            containerView.visibility = View.GONE
            lottieAnimation.visibility = View.GONE
            // Cached orders are reused only while they are less than an hour old.
            val cachedOrders = if (System.currentTimeMillis() - ActiveOrderCache.cachedAt < 60 * 60 * 1000) {
                ActiveOrderCache.cachedOrders
            } else null
            // With cachedAt still 0, the age equals the full current time in milliseconds, far
            // above 3,600,000, so the lookup runs instead.
            if (cachedOrders != null) {
                showActiveOrders(cachedOrders, noContentView, noContentViewData, sizeType)
            } else {
                // The coroutine starts on Dispatchers.Main, and withContext returns to it, so
                // showActiveOrders touches views on the main thread.
                launch {
                    val result = withContext(Dispatchers.IO) {
                        // The background lookup yields no orders.
                        null
                    }
                    // A null result makes showActiveOrders return at once, leaving both views
                    // hidden.
                    showActiveOrders(result, noContentView, noContentViewData, sizeType)
                }
            }
        }
    }



    fun showActiveOrders(
        cachedOrders: List<ActiveOrderTable>?,
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        activeOrderType: Int
    ) {
        // Returning before caching means a null list never overwrites ActiveOrderCache.
        if (cachedOrders == null) return

        ActiveOrderCache.cachedOrders = cachedOrders
        ActiveOrderCache.cachedAt = System.currentTimeMillis()

        val containerView = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val lottieAnimation = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)

        FeedCommunicatorHolder.communicator!!.hideProgress()

        val stringKey = noContentViewData.type



        // After the null return only emptiness matters, so an empty list brings the image back.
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
