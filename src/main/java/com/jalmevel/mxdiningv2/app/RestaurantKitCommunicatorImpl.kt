package com.jalmevel.mxdiningv2.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler.handleAction
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitCommunicator
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference

/**
 * The app's side of the restaurant kit: the restaurant chosen at sign-in, the app's click actions,
 * deep links and screens. The partner app keeps no bookmarks, so those hooks do nothing.
 * [source] tells where the kit was set up from (0: the application).
 */
class RestaurantKitCommunicatorImpl(val source: Int) : RestaurantKitCommunicator {

    override fun init() {}

    /** The restaurant the partner signed in for; 0 when none is chosen yet. */
    override fun getResId(): Int = BasePreferencesManager.getString("res_id", "").toIntOrNull() ?: 0

    override fun getCityId(): Int = BasePreferencesManager.getInt("city_id", 0)

    override fun getSnippetInteractionProvider(activity: FragmentActivity): UILibBaseSnippetInteractionProvider =
        BaseSnippetInteractionProvider(activity)

    override fun performAction(context: Context, actionItemData: ActionItemData?) {
        actionItemData ?: return
        handleAction(WeakReference(context as? Activity), actionItemData, fallbackContext = context)
    }

    override fun handleBackFromBooking() {}

    override fun getLoginIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

    override fun getRestaurantIntent(activity: Activity, args: Bundle, resId: Int): Intent =
        Intent(activity, RestaurantActivity::class.java).putExtras(args).putExtra("res_menu_init_model", ResInitModel(resId))

    override fun getReviewsIntent(activity: Activity, args: Bundle, resId: Int): Intent =
        Intent(activity, ReviewActivity::class.java).putExtras(args).putExtra("res_id", resId)

    override fun openDeeplink(activity: Activity, deeplink: String?) {
        deeplink ?: return
        DeepLinkLauncher.openDeeplink(activity, deeplink)
    }

    /** Opens the system's settings page of this app. */
    override fun openSettings(data: Bundle?) {
        val app = MxDiningApp.instance ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data?.let { intent.putExtras(it) }
        app.startActivity(intent)
    }

    override fun isBookmarkEnabled(): Boolean = false

    override fun updateBookmark() {}

    override fun onToggleInteracted(source: String, sourceId: String, resId: Int, isSelected: Boolean) {}
}
