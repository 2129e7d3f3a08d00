package com.zomato.restaurantkit.newRestaurant.initialise

import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.BookmarkLifecycleObserver
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallback

/**
 * The restaurant kit's entry point: the app sets its communicator at start, and the kit's screens
 * reach the host through it.
 */
object RestaurantKitInitialiser {

    @JvmStatic
    lateinit var communicator: RestaurantKitCommunicator

    @JvmStatic
    fun isInitialised(): Boolean = ::communicator.isInitialized

    /** A bookmark observer for a screen that shows bookmarks; it hears of every bookmark upload. */
    @JvmStatic
    fun getBookmarkObserver(interaction: BookmarkInteraction): BookmarkLifecycleObserver =
        BookmarkUploadCallback(interaction)
}
