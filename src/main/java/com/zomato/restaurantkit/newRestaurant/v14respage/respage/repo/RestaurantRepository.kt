/*
 * Loads the restaurant page for the bundle's res_id and reports to an AdsListener.
 * fetchRestaurantInfo signals loading, merges query, location and common params, and calls
 * fetchMasterData with this repository as callback. onSuccess stores the restaurant, fills
 * metaDataHolder, sets dataLoaded and notifies the listener. If a RES_ADS section exists, it also
 * enqueues an ads request handled by RestaurantAdsCallback. trackPageLoaded sends
 * ResMainPageLoaded at most once and only after data is loaded; pendingTrack replays it from
 * onSuccess.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.os.Bundle
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.RestaurantService
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.TabState
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.ui.android.mvvm.repository.Repository
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import java.util.HashMap

@Suppress("NAME_SHADOWING")
class RestaurantRepository(
    bundle: Bundle,
    val resMenuSharedModel: TabFilter
) : Repository<RestaurantRepository.AdsListener>(bundle), TabFilter by resMenuSharedModel, TabState {
    /**
     * Null until onSuccess receives a NewRestaurant; RepositoryCallback reads it to choose between
     * bundle data and the server response.
     */
    var restaurant: NewRestaurant? = null
    val metaDataHolder = RestaurantMetaDataHolder()
    private val restaurantService =
        MxDiningHelper.createService(RestaurantService::class.java)
    /**
     * Stays 0 unless the bundle carries res_id; it is read again on each fetch.
     */
    var resId = 0
    var queryParams: HashMap<String, String>? = null
    /**
     * When set, onSuccess calls trackPageLoaded as soon as data arrives.
     */
    var pendingTrack: Boolean = false
    var dataLoaded: Boolean = false
    /**
     * Once true, trackPageLoaded sends nothing more.
     */
    var trackSent: Boolean = false
    /**
     * RestaurantAdsCallback casts the listener to this type, so any listener must implement it for
     * ads to arrive.
     */
    interface AdsListener : Repository.Listener {
        fun onAdsLoaded(ads: RestaurantAds)
    }

    init {
        // Bundle.getInt returns 0 for a missing key, so checking presence first keeps the current
        // resId when res_id is absent.
        if (bundle.get("res_id") != null) {
            resId = bundle.getInt("res_id")
        }
    }

    fun findSectionItems(contentSection: String?): List<BaseRestaurantSectionItemData?>? {
        restaurant?.sections?.forEach { section ->
            if (section.sectionType?.contentEquals(contentSection) == true) {
                // forEach is inline, so this returns from findSectionItems with the first matching
                // section's items, and later matches are ignored.
                return section.sectionItems
            }
        }

        return null
    }

    fun fetchRestaurantInfo() {
        listener.onLoading()
        bundle.run {
            if (bundle.containsKey("query_param")) {
                queryParams =
                    NetworkUtils.getParams(bundle.getString("query_param"))
            }
            if (get("res_id") != null) {
                resId = getInt("res_id")
            }
        }
        val requestData = HashMap<String, String>()
        requestData["resID"] = resId.toString()
        // The query params go in both as one JSON string and, on the next line, as separate keys.
        // Because putAll overwrites, later sources win on clashes: common params over location,
        // location over query params, and query params over resID and deeplink_params.
        requestData["deeplink_params"] =
            if (queryParams != null) MxDiningHelper.toJsonString(queryParams) else ""
        queryParams?.run { requestData.putAll(this) }
        LocationService.location?.run { locationParams?.let { requestData.putAll(it) } }
        requestData.putAll(NetworkUtils.getCommonParams())
        fetchMasterData(requestData, this, "info")
    }
    /** The page's loaded event is not sent for this load (the screen was opened without tracking). */
    fun disableTracking() {
        // Marking the event as already sent makes the guard in trackPageLoaded skip it from now
        // on.
        trackSent = true
    }

    fun trackPageLoaded() {
        if (dataLoaded && !trackSent) {
            trackSent = true
            // The context comes from a nested "Init" bundle and is empty when either that bundle
            // or the key is missing.
            val bundle = this.bundle.get("Init") as? Bundle
            val mBundleContext: String =
                if (bundle != null) bundle.getString("bundleContext", "") else ""
            // Unknown or missing statuses are reported as active (1)
            val statusCode = when (restaurant?.metaData?.status) {
                "OPENING_SOON" -> 2
                "TEMP_CLOSED" -> 3
                "CLOSED" -> 4
                "SHELLED" -> 5
                "KILLED" -> 6
                "UNAVAILABLE" -> 7
                "UNMODERATED" -> 8
                "INACTIVE" -> 9
                "DUPLICATE" -> 10
                "INTERNAL" -> 11
                else -> 1
            }
            RestaurantPageJEventTracker.trackEvent(
                "ResMainPageLoaded",
                resId.toString() + "",
                mBundleContext,
                statusCode.toString(),
                "",
                ""
            )

            (restaurant as? UiTrackingData)?.let { zomatoUiTrackingData ->
                AtomicLibInit.provider?.getTracker()?.let {
                    it.trackEvent(
                        zomatoUiTrackingData, "page_success"
                    )
                }
            }
        }
    }


    override fun onFailure(throwable: Throwable?) {
        // Clearing dataLoaded keeps trackPageLoaded from firing after a failed load.
        dataLoaded = false
        listener.onError("")
    }

    override fun onSuccess(newRestaurant: Any?) {
        // Any other payload type is reported as "orp_response_invalid" in the else branch.
        if (newRestaurant is NewRestaurant) {
            metaDataHolder.resId = resId
            newRestaurant as com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
            val status = if (newRestaurant.metaData != null) newRestaurant.metaData!!.status else ""
            // This mapping differs from the one in trackPageLoaded: unlisted statuses give "0"
            // here, so "KILLED" sends "0" in this event but 6 in ResMainPageLoaded.
            val statusCode: String = when (status) {
                "ACTIVE" -> "1"
                "CLOSED" -> "4"
                "OPENING_SOON" -> "2"
                "SHELLED" -> "5"
                "TEMP_CLOSED" -> "3"
                else -> "0"
            }

            val res_id = resId.toString() + ""
            JumboTables.JumboEventBuilder().apply {
                eventName = "ResOverviewPageLoaded"
                var1 = res_id
                var2 = statusCode
                var3 = ""
                var4 = ""
                var5 = ""
                var6 = ""
            }.send()

            restaurant = newRestaurant
            metaDataHolder.metaData = newRestaurant.metaData
            // Converting through Float and then Int truncates, so an aggregate of 4.6 gives 4; a
            // missing rating is stored as Int.MIN_VALUE.
            val rating = newRestaurant.metaData?.rating?.aggregateRating?.toFloat()?.toInt()
            metaDataHolder.rating = rating ?: Int.MIN_VALUE
            // dataLoaded must be set before the pending track call, because trackPageLoaded checks
            // it.
            dataLoaded = true
            if (pendingTrack) trackPageLoaded()
            listener.onDataLoaded()
            // Ads are requested only after the listener has rendered the page, and only when the
            // response has a RES_ADS section.
            val newSection = newRestaurant.findSection("RES_ADS")
            if (newSection != null) {
                val params = HashMap<String, String>(NetworkUtils.getCommonParams())
                LocationService.location?.let { location -> location.locationParams?.let { params.putAll(it) } }
                val call = restaurantService.getRestaurantAds(resId, params)
                // The callback keeps this repository and reads its listener only when the response
                // arrives.
                call.enqueue(RestaurantAdsCallback(this))
            }
        } else {
            dataLoaded = false
            listener.onError("orp_response_invalid")
        }
    }
    companion object{

    }
}
