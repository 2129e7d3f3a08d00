package com.zomato.android.zcommons.init

import android.os.Bundle
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.clickAction.ClickActionListener
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.ActivityInitializer
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An implementer must also provide every member of CommonsLifecycleListener and
 * CommonsStringProvider.
 */
interface CommonsInitializer : CommonsLifecycleListener, CommonsStringProvider {

    fun setSource(source: String)

    /** The source the host was given through setSource; null for a host that keeps none. */
    fun getSource(): String? = null

    fun dismiss()

    fun setToken(token: String?)

    fun reset()

    /**
     * Callers may pass only data. In that case activity is null and the listener is
     * FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER.
     */
    fun performClickAction(
        data: ActionItemData?,
        activity: Activity? = null,
        listener: ClickActionListener = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    )

    fun openLocationSearch(
        activity: FragmentActivity?,
        config: LocationSearchActivityStarterConfig?
    )

    fun showProgress()

    fun setUrl(url: String?)

    fun attachActivity(activity: FragmentActivity?)

    fun trackEvent(event: UI_EVENT_TYPE, type: UI_TYPE)

    val isEnabled: Boolean

    fun prepare()

    fun clearState()

    fun initWithContext(context: Context)

    fun setAccessKey(key: String?)

    fun refresh()

    fun setupContext(context: Context?)

    val utils: ActivityInitializer

    fun setMessage(message: String)

    fun notifyReady()

    fun reportError(error: Throwable)

    fun hideProgress()

    /** An aero bar's rating snippet came into view. */
    fun onRatingSnippetShown() {}

    /** The diner's active table bookings were read for a no-content view (fetched, maybe none). */
    fun onDiningBookingsFetched() {}

    /** A no-content view shows the diner's active table bookings. */
    fun onDiningBookingsShown() {}

    /** The overlay the host shows over its feed, if any (a story's swipe-up hint waits while one shows). */
    fun getActiveOverlay(): Any? = null

    /** A story's bookmark was toggled: a host that lists bookmarks refreshes them. */
    fun onBookmarkToggled() {}

    fun showMessage(activity: Activity?, message: String?)

    /**
     * onResume and onPause are declared here rather than in CommonsLifecycleListener.
     */
    fun onResume()

    fun onPause()

    fun close()

    /** An active order on the aero bar's error page was tapped (its order or its support). */
    fun handleOrderClick(context: Context)

    /** An offline order's row on the error page was tapped (its order or its support). */
    fun handleOfflineOrderClick(context: Context)

    /** The key of the app's network set-up, whose Gson the kits parse with. */
    fun getGsonKey(): String

    /** Whether the payment kit is set up, so that a cart pays through it. */
    fun isPaymentsSdkEnabled(): Boolean

    /** Opens the page of the deep link [url] from [activity], for a result under [requestCode]. */
    fun openFragment(activity: Activity, url: String, requestCode: Int)

    /** Opens the page of the deep link [url] from [activity], handing it [bundle] (its post body and params). */
    fun handleDeepLinkBundle(activity: Activity, url: String, bundle: Bundle)

    /** Opens the page of the deep link [url] from [activity]. */
    fun performActionDeeplink(activity: Activity, url: String)
}
