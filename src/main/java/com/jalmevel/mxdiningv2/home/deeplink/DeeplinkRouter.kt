/*
 * Sends an incoming deep link to the screen its URI host names, and never stays on screen itself.
 * Each creation or new intent runs handleDeeplink. Without a stored access token it opens login.
 * Otherwise the host picks the target: reviews, pay status, table booking, availability, or the
 * tabbed home for anything else. Query parameters of the link become the target's extras.
 */
package com.jalmevel.mxdiningv2.home.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.home.ui.TabbedHomeActivity
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusActivity
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class DeeplinkRouter : AppCompatActivity() {

    /**
     * Read once, when the activity object is built. A missing key yields the empty default, so it
     * counts as logged out, the same as a blank token.
     */
    @JvmField
    val hasAccessToken: Boolean =
        BasePreferencesManager.getString("zomato_access_token", "")
            .isNotBlank()

    companion object

    /**
     * Both lifecycle callbacks pass null, so there the link always comes from the current intent.
     */
    fun handleDeeplink(uri: Uri?) {
        // An explicit URI wins over the launching intent. If neither yields a URI, this finishes
        // and returns.
        val data = uri ?: DeepLinkLauncher.getDeeplinkUri(intent) ?: run {
            // Needed because the return skips the finish at the end of the method.
            finish()
            return
        }
        val host = data.host

        // Check authentication status
        if (!hasAccessToken) {
            val loginIntent = Intent(this, LoginActivity::class.java).apply {
                // Clearing the task makes login the root, so back cannot return to screens left
                // behind it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            DeepLinkLauncher.launchIntent(this, loginIntent)
        } else {
            // Handle authenticated paths
            when (host) {
                "reviews" -> {

                    // The restaurant id comes from the session, not from the link's parameters.
                    val resId = SessionUtils.resId.toInt()
                    val currentFilters = LinkedHashSet<String>()
                    val extraParams = LinkedHashMap<String, Any>()
                    MediaKit.initialise()
                    ReviewPageTrackerImpl.trackReviewsLoaded(resId)
                    // The review screen reads this under SUPPORT_BUNDLE_KEY. It starts with no
                    // selected tag, an empty keyword, and empty filter and extra-param
                    // collections.
                    val supportBundle = Bundle().apply {
                        putInt("res_id", resId)
                        putSerializable("SELECTED_TAG", null)
                        putString("SEARCH_KEYWORD", "")
                        putSerializable("CURRENT_FILTERS", currentFilters)
                        putSerializable("EXTRA_PARAMS", extraParams)
                    }
                    val intent = Intent(this, ReviewActivity::class.java).apply {
                        putExtra(ObpBaseFragment.SUPPORT_BUNDLE_KEY, supportBundle)
                    }
                    // Create ResInitModel for review flow
                    val resId1 = SessionUtils.resId.toInt()
                    val flow = ResInitModel.Flow.REVIEW
                    val apiCallActionData = ApiCallActionData(
                        url = "https://api.dining.example/merchant-gw/dining-app/reviews/get"
                    )

                    // An empty updatedResName passes no replacement name.
                    val resInitModel = ResInitModel(
                        resId = resId1,
                        flow = flow,
                        updatedResName = "",
                        apiCallActionData = apiCallActionData
                    )
                    intent.putExtra("res_menu_init_model", resInitModel)

                    startActivity(intent)
                }
                // The pay status page of an order placed at the pay cart (its params go to the page's calls).
                "zpay_status" -> startActivity(Intent(this, ZPayDiningStatusActivity::class.java).putExtra(ZPayDiningStatusActivity.INIT_MODEL_KEY,
                    ZPayDiningStatusInitModel("deeplink", HashMap(data.queryParameterNames.associateWith { data.getQueryParameter(it) }))))
                // The dining kit's table booking page (booking flow v2) for the restaurant the link names.
                "tr_booking" -> startActivity(Intent(this, com.zomato.dining.trBookingFlowV2.view.TrBookingActivity::class.java)
                    .putExtra(com.zomato.dining.trBookingFlowV2.view.TrBookingFragment.KEY_RES_ID, data.getQueryParameter("res_id")))
                // The booking kit's availability screen for the restaurant the link names (a restaurant page's booking button),
                // opened as the restaurant kit's navigator opens it.
                "book" -> startActivity(Intent(this, CheckAvailabilityActivity::class.java).putExtras(Bundle().apply {
                    // Sent under the "res" key, with "source" and "flowName" beside it, matching
                    // what the availability screen is given elsewhere.
                    putSerializable("res", BookingItemModelData().apply {
                        // A missing or non-numeric res_id becomes 0; for example, res_id=abc gives
                        // id 0.
                        id = data.getQueryParameter("res_id")?.toIntOrNull() ?: 0
                        name = data.getQueryParameter("res_name")
                        mezzoProvider = data.getQueryParameter("provider")
                        isMezzoSupport = true
                    })
                    putString("source", "tr_change")
                    putString("flowName", "")
                }))
                else -> {
                    // Handle other paths if needed, or default behavior
                    val flags = if ((uri ?: DeepLinkLauncher.getDeeplinkUri(this.intent))?.host == "home") {
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    } else null
                    val intent = Intent(this, TabbedHomeActivity::class.java).apply {
                       // A null value leaves the intent's flags as they were.
                       this@apply.flags = flags ?: this@apply.flags
                       // The deep link goes along, so home can read its parameters (res_id).
                       this@apply.data = data
                    }
                    DeepLinkLauncher.launchIntent(this, intent)
                }
            }
        }
        // Reached on every path except the early return, including the login branch, so the router
        // leaves the back stack once it has launched something.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null lets the link come from the launching intent.
        handleDeeplink(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must precede the handler call, because handleDeeplink reads the activity's intent;
        // without this it would route the earlier link again.
        setIntent(intent)
        handleDeeplink(null)
    }
}
