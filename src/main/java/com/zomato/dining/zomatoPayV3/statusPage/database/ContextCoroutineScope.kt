package com.zomato.dining.zomatoPayV3.statusPage.database

import android.content.Context
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The active dining bookings' wrapper (the scope its lambdas name `ActiveDiningBookingDBWrapper`):
 * it fills a no-content view with the diner's active table bookings.
 */
class ContextCoroutineScope(internal val contextRef: WeakReference<Context>) : CoroutineScope {

    internal val fraction = 0.2f

    override val coroutineContext: CoroutineContext

    /**
     * Every new scope dismisses the shared feed communicator before it can be used.
     */
    init {
        FeedCommunicatorHolder.communicator.dismiss()
        // Coroutines launched from this scope run on the main dispatcher.
        coroutineContext = EmptyCoroutineContext + Dispatchers.Main
    }

    /** Reads the bookings in the background (lambda 2) and shows them on [noContentView] (lambda 3). */
    fun setActiveDiningBookingsIfPresent(noContentView: NoContentView, noContentViewData: NoContentViewData, sizeType: Int) =
        executeAsyncTask(
            ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda1,
            ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda3(this, noContentView, noContentViewData, sizeType),
            ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda2
        )
}
