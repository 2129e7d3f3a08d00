/*
 * Backs a screen for picking a restaurant. On creation it asks ChooseRestaurantDataManager for a
 * default list, and searchWatcher swaps that list for server search results as the user types,
 * putting rows into ChooseRestaurantAdapter. Two listener objects report progress: searchCallback
 * drives the default list and isSearchLoading, while paginationCallback drives typed-query
 * results, isLoading and the empty state. Each non-empty query cancels the manager's
 * restaurantsCall and pendingCall first, and onDestroy sets isDestroyed so late responses are
 * ignored.
 */
package com.zomato.reviewsFeed.chooserestaurant

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList

/**
 * navigator is read by the scroll listener and by row taps in ChooseRestaurantView; it becomes
 * null after onDestroy, and both places then skip their work.
 */
class ChooseRestaurantViewModel(
    var navigator: ChooseRestaurantActivity.ResultCallback?,
    savedInstanceState: Bundle?
) : RecyclerViewViewModel() {

    /**
     * Row taps read the "target" entry from this bundle to decide where the chosen restaurant
     * goes; a null bundle makes taps do nothing.
     */
    val extras: Bundle? = savedInstanceState
    /**
     * Only onDestroy sets this; every listener method checks it first, so a response that arrives
     * after teardown leaves the LiveData and adapter alone.
     */
    var isDestroyed = false

    var dataManager: ChooseRestaurantDataManager? = null
    var searchCallback: ChooseRestaurantDataManager.ChooseRestaurantListener? = null
    var paginationCallback: ChooseRestaurantDataManager.ChooseRestaurantListener? = null

    val headerViewModel = PageHeaderViewModel()

    val adapter = ChooseRestaurantAdapter()

    /**
     * loading, searchLoading and emptyState are the same LiveData objects as isLoading,
     * isSearchLoading and isEmptyState under a second name, so a value set through one is seen
     * through the other.
     */
    val isLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = isLoading

    val isSearchLoading = MutableLiveData(false)
    val searchLoading: MutableLiveData<Boolean> = isSearchLoading

    val isEmptyState = MutableLiveData(false)
    val emptyState: MutableLiveData<Boolean> = isEmptyState

    init {
        headerViewModel.pageTitle = ResourceUtils.getString(R.string.select_restaurant)

        adapter.callback = ItemClickCallback(this)

        // Listener for the default list: onStart hides the empty state, and onError only stops the
        // spinner, so a failed default load keeps whatever rows are already shown.
        searchCallback = object : ChooseRestaurantDataManager.ChooseRestaurantListener {
            override fun onStart() {
                if (isDestroyed) {
                    return
                }
                isSearchLoading.setValue(true)
                isEmptyState.setValue(false)
            }

            override fun onError() {
                if (isDestroyed) {
                    return
                }
                isSearchLoading.setValue(false)
            }

            override fun onRestaurantsLoaded(restaurants: ArrayList<RecyclerItem>?) {
                if (isDestroyed) {
                    return
                }
                isSearchLoading.setValue(false)
                adapter.setData(restaurants)
            }
        }

        // Listener for typed searches; unlike searchCallback, a failure here clears the list and
        // shows the empty state.
        paginationCallback = object : ChooseRestaurantDataManager.ChooseRestaurantListener {
            override fun onStart() {
                if (isDestroyed) {
                    return
                }
                isLoading.setValue(true)
            }

            override fun onError() {
                if (isDestroyed) {
                    return
                }
                adapter.setData(null)
                isLoading.setValue(false)
                isEmptyState.setValue(true)
            }

            override fun onRestaurantsLoaded(restaurants: ArrayList<RecyclerItem>?) {
                if (isDestroyed) {
                    return
                }
                isLoading.setValue(false)
                adapter.setData(restaurants)
            }
        }

        dataManager = ChooseRestaurantDataManager()
        // The !! holds here because searchCallback was assigned just above.
        dataManager?.fetchRestaurants(searchCallback!!)
    }

    val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Trimming drops spaces and control characters at both ends, so "  ab " becomes "ab"
            // and a query of only spaces takes the empty branch.
            val query = s.toString().trim { it <= ' ' }
            if (query.isNotEmpty()) {
                // The default-list request and any earlier search are both cancelled and all three
                // flags reset before deciding whether to search, so a one-letter query still
                // clears the in-flight state.
                dataManager?.restaurantsCall?.cancel()
                isSearchLoading.setValue(false)
                isEmptyState.setValue(false)

                dataManager?.pendingCall?.cancel()
                isLoading.setValue(false)
                // A single character, such as "a", stops after that reset without sending a
                // request; two or more, such as "ab", go to the server.
                if (query.length > 1) {
                    val manager = dataManager ?: return
                    val callback = paginationCallback
                    // With a stored uid of 42 this is "&user_id=42"; with no stored uid, or 0, it
                    // is the empty string.
                    val userId = if (BasePreferencesManager.getInt("uid", 0) > 0) {
                        "&user_id=" + BasePreferencesManager.getInt("uid", 0)
                    } else {
                        ""
                    }
                    var latitude = LocationService.latitude
                    var longitude = LocationService.longitude
                    // Without a known location, search around the selected city
                    if (latitude == 0.0 && longitude == 0.0) {
                        val city = LocationService.city
                        if (city != null) {
                            latitude = city.latitude
                            longitude = city.longitude
                        }
                    }
                    // onStart turns on isLoading before the request is enqueued.
                    callback?.onStart()
                    // Passed as typed; the query annotation encodes it.
                    val encodedQuery = query
                    // A null communicator or city id falls back to city 0.
                    val cityId = RestaurantKitInitialiser.communicator?.getCityId() ?: 0
                    // Always asks for the first page, offset 0 and at most 20 rows, with source
                    // "reviews".
                    val call = manager.api.fetchSuggestions(
                        cityId, latitude, longitude, "reviews", encodedQuery, 0, 20, userId, manager.queryParams
                    )
                    // Stored so the next keystroke, or clearing the field, can cancel it.
                    manager.pendingCall = call
                    call?.enqueue(RestaurantsCallback(callback, manager))
                }
            } else {
                // Clearing the field drops any pending search, empties the list and reloads the
                // default list through searchCallback.
                dataManager?.pendingCall?.cancel()
                isEmptyState.setValue(false)
                isLoading.setValue(false)
                adapter.setData(null)
                dataManager?.fetchRestaurants(searchCallback!!)
            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * The returned listener only reacts to scroll state changes; onScrolled is empty.
     */
    override fun createScrollListener(): RecyclerView.OnScrollListener? {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard when the user starts dragging. navigator must be a
                // ChooseRestaurantActivityContext here, or the cast throws.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && navigator != null) {
                    KeyboardHelper.hideKeyboardIfOpen((navigator as ChooseRestaurantActivityContext).activity)
                }
            }
        }
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * isDestroyed is set before the references are dropped, and it is what keeps responses already
     * under way from reaching the LiveData or adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        navigator = null
        dataManager?.restaurantsCall = null
        dataManager?.pendingCall = null
        dataManager = null
        searchCallback = null
        paginationCallback = null
    }

    /** What a restaurant row's tap reaches: this view model, with the launch extras and navigator. */
    class ItemClickCallback(@JvmField val viewModel: ChooseRestaurantViewModel) : ChooseRestaurantAdapter.ItemCallback
}
