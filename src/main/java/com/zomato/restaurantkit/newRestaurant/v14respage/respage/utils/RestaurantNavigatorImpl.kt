/*
 * Routes restaurant-page navigation requests to screens, either by building an Intent or by
 * handing off to RestaurantKitInitialiser.communicator, and launches them from the activity stored
 * in activityRef. The host must assign activityRef before calling anything. Each method that
 * launches something first reads that activity and quietly does nothing when it is null, finishing
 * or destroyed. Several screens start for a result under fixed request codes, so their outcomes
 * return to that activity's onActivityResult.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareData2
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.lang.ref.WeakReference

class RestaurantNavigatorImpl : RestaurantNavigationInteraction {

    /**
     * Held weakly so this navigator does not keep a closed activity in memory. Once the activity
     * is collected, get() returns null and every guarded call becomes a no-op.
     */
    var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Request code for the share chooser started in shareRestaurant; the chooser result comes back
     * to the activity under it.
     */
    val shareRequestCode: Int = 10
    /**
     * Request code under which the ReportError screen opened by openMetaData reports back to the
     * activity.
     */
    val reportErrorRequestCode: Int = 500

    override fun openDetailsScreen(bundle: Bundle?) {
        // This liveness guard opens each launching method. Because it uses `and`, both checks are
        // evaluated, and the body runs only for a present activity that is neither finishing nor
        // destroyed.
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val intent = Intent(activity, SelectMediaActivity::class.java)
            intent.putExtras(bundle)
            // The selection screen's result returns to the activity under request code 2331.
            activity.startActivityForResult(intent, 2331)
        }
    }

    override fun openCollection(data: CollectionData?) {
    }

    override fun openItemList(menuItems: java.util.ArrayList<*>?) {
    }

    override fun openUrl(url: String?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            if (!TextUtils.isEmpty(url)) {
                ZChromeCustomTab.openUrl(url!!, activity)
            }
        }
    }

    override fun openDeeplink(deeplink: String?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            // The deeplink is passed on unchecked, even when it is null.
            RestaurantKitInitialiser.communicator.openDeeplink(it, deeplink)
        }
    }

    override fun openBooking(data: BookingItemModelData?, bundle: Bundle?, searchId: String?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val args = Bundle()
            args.putSerializable("res", data)
            args.putString("source", "tr_change")
            args.putString("flowName", "")
            args.putString("previous_search_id", searchId)
            // Caller extras are merged last, so they override the defaults set above. For example,
            // a bundle carrying "source" replaces "tr_change".
            if (bundle != null) {
                args.putAll(bundle)
            }
            val intent = Intent(activity, CheckAvailabilityActivity::class.java)
            intent.putExtras(args)
            // The availability screen's result returns to the activity under request code 3000.
            activity.startActivityForResult(intent, 3000)
        }
    }

    override fun openTab(resId: Int, params: String?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val args = Bundle()
            args.putInt("res_id", resId)
            // The same args bundle goes to the communicator and is also attached under "Init" on
            // the intent it returns.
            val intent = RestaurantKitInitialiser.communicator.getRestaurantIntent(activity, args, resId)
            intent.putExtra("Init", args)
            activity.startActivity(intent)
        }
    }

    override fun openOptions(data: Array<String>?, title: String?, bottomButton: ButtonData?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val intent = Intent(activity, MenuGallery::class.java)
            intent.putExtra("photos", data)
            // The gallery always opens at the first entry and is labelled as a menu.
            intent.putExtra("position", 0)
            intent.putExtra("type", "menu")
            intent.putExtra("EXTRA_BOTTOM_BUTTON", bottomButton)
            intent.putExtra("EXTRA_TITLE", title)
            activity.startActivity(intent)
        }
    }

    override fun openSettings(data: Bundle?) {
        // The activity is only checked for liveness here; openSettings receives just the data
        // bundle.
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            RestaurantKitInitialiser.communicator.openSettings(data)
        }
    }

    override fun openMetaData(data: RestaurantMetaDataHolder?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            if (!CommonLib.isUserLoggedIn()) {
                activity.startActivity(RestaurantKitInitialiser.communicator.getLoginIntent(activity))
            } else {
                // The tap is tracked before the report screen opens.
                Jumbo.sendEvent("start_reporting_error", "shopfront", "", "", "button_tap")
                val intent = Intent(activity, ReportError::class.java)
                intent.putExtra(
                    "res_id",
                    data?.resId ?: 0
                )
                intent.putExtra(
                    "res_name",
                    data?.resName
                )
                activity.startActivityForResult(
                    intent,
                    reportErrorRequestCode
                )
            }
        }
    }

    override fun openReviewScreen(resId: Int, resName: String?, resLocality: String?, position: Int, finish: Boolean, sortType: String?) {
        // Reads activityRef directly, which is the same as calling getActivity().
        activityRef?.get()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val photoBundle = Bundle()
            photoBundle.putInt("res_id", resId)
            photoBundle.putString("res_name", resName)
            photoBundle.putString("res_locality_verbose", resLocality)
            // The thumbnail extra is always an empty string.
            photoBundle.putString("res_thumb_image", "")
            photoBundle.putInt("position", position)
            photoBundle.putString("query_param", sortType)
            val intent = Intent(activity, PhotosActivity::class.java)
            intent.putExtras(photoBundle)
            activity.startActivity(intent)
            // Finishing after startActivity leaves the new screen showing and removes the current
            // one from the back stack.
            if (finish) {
                activity.finish()
            }
        }
    }

    override fun closeScreen() {
        // Opens BookingHistoryActivity on top of the current activity, which is not finished here.
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            activity.startActivity(
                Intent(
                    activity,
                    BookingHistoryActivity::class.java
                )
            )
        }
    }

    override fun openFilter(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val intent = Intent(activity, MenuGallery::class.java)
            // The caller's whole bundle becomes the gallery's extras.
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun openGallery(data: Bundle?) {
        // The photo tap hands the restaurant (res_id, res_name) and the page to show.
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            MediaKit.openGallery(activity, data)
        }
    }

    /**
     * Returns null when activityRef was never set or when its activity has been garbage collected.
     */
    fun getActivity() = activityRef?.get()

    /**
     * Sends the title and URL as plain text through a system chooser, then tracks a
     * share_restaurant_info tap event. It is not part of the interface, so callers need this class
     * to reach it.
     */
    fun shareRestaurant(shareData: ShareData2) {
        getActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                val url = shareData.url
                val title = shareData.title
                shareIntent.type = "text/plain"
                // Two spaces separate the title and the URL: a title "Cafe" and a url "u" give
                // "Cafe  u". A null title appears as the text "null".
                shareIntent.putExtra(Intent.EXTRA_TEXT, "$title  $url")
                activity.startActivityForResult(
                    Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)),
                    shareRequestCode
                )

                val builder = EventTable.Builder()
                builder.action = "share_restaurant_info"
                builder.page = "shopfront"
                builder.eventType = "button_tap"
                val table = EventTable(builder)
                val event = TrackingEvent(table)
                Jumbo.track(event)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }
}
