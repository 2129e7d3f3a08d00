/*
 * Loads review suggestion restaurants, keeps them in memory and hands them to a
 * ChooseRestaurantListener. fetchRestaurants either replays the cached list or calls onStart and
 * sends fetchReviewSuggestions for the communicator's restaurant id. On success it filters the
 * reply, converts it through convertToChooseRestaurants, puts a section header first and caches
 * the result before calling onRestaurantsLoaded. Failures and empty results go to onError and
 * leave the cache unset, so the next call fetches again.
 */
package com.zomato.reviewsFeed.chooserestaurant

import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel
import retrofit2.Call
import retrofit2.Response

class ChooseRestaurantDataManager {

    var pendingCall: Call<RestaurantsContainer>? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the communicator is
     * initialised after pendingCall is set but before queryParams and api are built.
     */
    init {
        RestaurantKitInitialiser.communicator?.init()
    }

    val queryParams = NetworkUtils.getDefaultParams()

    var restaurantsCall: Call<RestaurantsContainer>? = null
    val api: ChooseRestaurantApi =
        MxDiningHelper.createService(
            clazz = ChooseRestaurantApi::class.java
        )

    /**
     * Holds the cached list with the header at index 0. Null or empty means nothing has loaded
     * yet.
     */
    private var restaurants: ArrayList<RecyclerItem>? = null

    fun fetchRestaurants(listener: ChooseRestaurantListener?) {
        // A non-empty cache is returned at once, with no onStart and no network call.
        if (ListUtils.isEmpty(restaurants).not()) {
            listener?.onRestaurantsLoaded(restaurants)
            return
        }

        listener?.onStart()

        val instance = RestaurantKitInitialiser.communicator
        // Without a communicator, the request is sent with restaurant id 0.
        val resId = instance?.getResId() ?: 0

        restaurantsCall = api.fetchReviewSuggestions(resId, queryParams)

        restaurantsCall?.enqueue(object : APICallback<RestaurantsContainer>() {

            // Unlike RestaurantsCallback, this makes no cancellation check, so any handleError
            // call reaches onError.
            override fun handleError(call: Call<RestaurantsContainer>, throwable: Throwable?) {
                listener?.onError()
            }

            override fun handleSuccess(
                call: Call<RestaurantsContainer>,
                response: Response<RestaurantsContainer>
            ) {
                val restaurantsContainer = response.body()
                val nils = restaurantsContainer?.restaurants

                // Keep only active restaurants that can still be reviewed
                if (nils != null) {
                    // The iterator removes entries from the reply's own list in place. For
                    // example, of three restaurants where one has isHasMyReview set and one has
                    // statusId 2, only the third remains.
                    val iterator = nils.iterator()
                    while (iterator.hasNext()) {
                        val restaurant = iterator.next()
                        if (restaurant != null && restaurant.statusId == 1 && restaurant.isHasMyReview.not() &&
                            restaurant.isOpeningSoon.not() && restaurant.isTempClosedFlag.not()
                        ) {
                            continue
                        }
                        iterator.remove()
                    }
                }

                // A null list, or one emptied by the filter, is reported as an error rather than
                // as an empty result.
                if (ListUtils.isEmpty(nils)) {
                    listener?.onError()
                    return
                }

                // nils is non-empty here, so the conversion returns a list and the header is added
                // to it.
                val chooseRestaurants =
                    ChooseRestaurantDataManager.convertToChooseRestaurants(
                        this@ChooseRestaurantDataManager,
                        nils
                    )

                val headerData = SectionHeaderRvData(0)
                headerData.setTitle(ResourceUtils.getString(R.string.choose_restaurant_suggestions))
                headerData.setShowSeparator(true)
                chooseRestaurants?.add(0, headerData)

                restaurants = chooseRestaurants

                listener?.onRestaurantsLoaded(restaurants)
            }
        })
    }

    interface ChooseRestaurantListener {
        fun onRestaurantsLoaded(chooseRestaurants: ArrayList<RecyclerItem>?)
        fun onError()
        fun onStart()
    }

    companion object {
        /**
         * Maps each restaurant to a ChooseRestaurant whose title is its suggestionReason and whose
         * snippet view model carries logo, name and locality. A null list gives null, and an empty
         * list gives an empty list.
         */
        fun convertToChooseRestaurants(
            chooseRestaurantDataManager: ChooseRestaurantDataManager,
            restaurants: ArrayList<Restaurant>?
        ): ArrayList<RecyclerItem>? {
            val size = restaurants?.size
            if (size != null) {

                val result = ArrayList<RecyclerItem>(size)

                for (i in 0 until size) {
                    // A null element still yields a row, with null fields on its view model and
                    // restaurant.
                    val restaurant = restaurants?.get(i)

                    val chooseRestaurant = ChooseRestaurant()
                    val viewModel = RestaurantSnippetViewModel()
                    viewModel.addBackground = true
                    viewModel.restaurantLogoUrl = restaurant?.thumbimage
                    viewModel.restaurantName = restaurant?.name
                    viewModel.restaurantAddress = restaurant?.localityVerbose
                    viewModel.restaurantSnippetType = 4
                    chooseRestaurant.title = restaurant?.suggestionReason
                    chooseRestaurant.snippetViewModel = viewModel
                    chooseRestaurant.restaurant = restaurant


                    result.add(chooseRestaurant)
                }

                return result
            }
            return null
        }
    }
}
