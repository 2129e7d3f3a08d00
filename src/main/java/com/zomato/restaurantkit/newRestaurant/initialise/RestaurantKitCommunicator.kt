package com.zomato.restaurantkit.newRestaurant.initialise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * What the restaurant kit asks of its host app: its screens, actions, login, city and bookmarks.
 */
interface RestaurantKitCommunicator {

    fun init()

    fun getResId(): Int

    fun getCityId(): Int

    fun getSnippetInteractionProvider(activity: FragmentActivity): UILibBaseSnippetInteractionProvider

    /** Runs a click action; a null action does nothing. */
    fun performAction(context: Context, actionItemData: ActionItemData?)

    fun handleBackFromBooking()

    fun getLoginIntent(context: Context): Intent

    fun getRestaurantIntent(activity: Activity, args: Bundle, resId: Int): Intent

    fun getReviewsIntent(activity: Activity, args: Bundle, resId: Int): Intent

    fun openDeeplink(activity: Activity, deeplink: String?)

    fun openSettings(data: Bundle?)

    fun isBookmarkEnabled(): Boolean

    fun updateBookmark()

    fun onToggleInteracted(source: String, sourceId: String, resId: Int, isSelected: Boolean)

    /** The animation a bookmark tap plays on the action bar; none unless the host app gives one. */
    fun getSocialButtonAnimationConfig(): SocialButtonAnimationConfig? = null
}
