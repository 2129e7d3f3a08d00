/*
 * Checks how BookingSummaryViewModel fills its display fields from a loaded booking, and which
 * activities its click listeners start. Each test sets bookingDetails and restaurant on the view
 * model's repository by hand and then calls onDataLoaded through BookingSummaryRepositoryCallback,
 * so no network is used. setUp gives ResourceUtils the application context for its string lookups.
 * activity is built lazily with Robolectric, without the create step. loadedSummary wires the view
 * model to that activity, so the intents it starts can be read from the activity's shadow.
 */
package com.zomato.android.book

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitCommunicator
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import java.lang.reflect.Proxy
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryRepositoryCallback
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingSummaryTest {

    @Before
    fun setUp() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun aLoadedBookingFillsItsSummary() {
        val details = Gson().fromJson(
            """{"order_id": "o-1", "party_size": 4, "diner_firstname": "Asha", "diner_lastname": "Rao",
               "is_birthday": 1, "is_firsttime": 1, "modified_flag": "3", "is_cancellable": 1,
               "restaurant": {"id": 7, "name": "Cafe Blue", "address": "1 Lake Road"}}""",
            BookingDetails::class.java
        )
        // The listener overrides nothing, so every callback it gets uses the interface's defaults.
        val viewModel = BookingSummaryViewModel(Bundle(), object : BookingSummaryViewModel.BookingSummaryListener {})
        viewModel.repository.bookingDetails = details
        viewModel.repository.restaurant = details.restaurant

        BookingSummaryRepositoryCallback(viewModel).onDataLoaded()

        // Traced from the JSON: party_size 4 becomes "4", and the first and last names are joined
        // by a space. is_birthday 1 and is_firsttime 1 give two tags, joined by ", " in that
        // order.
        assertEquals("4", viewModel.partySize)
        assertEquals("Asha Rao", viewModel.dinerName)
        assertEquals("1 Lake Road", viewModel.address)
        assertEquals("Birthday, First visit", viewModel.occasionTags)
        // A cancellable booking offers its edit button on the status line.
        assertEquals("Edit booking", viewModel.statusTimeLine.data.buttonText)
    }

    private val activity by lazy { Robolectric.buildActivity(NitroBookingSummaryActivity::class.java).get() }

    /** The summary of a loaded booking, shown by [activity]. */
    private fun loadedSummary(): BookingSummaryViewModel {
        val details = Gson().fromJson(
            """{"order_id": "o-1", "restaurant": {"id": 7, "name": "Cafe Blue", "address": "1 Lake Road"}}""",
            BookingDetails::class.java
        )
        val viewModel = BookingSummaryViewModel(Bundle(), NitroBookingSummaryActivity.BookingSummaryActivityListener(activity))
        // The activity is given the same view model whose listener it backs.
        activity.viewModel = viewModel
        viewModel.repository.bookingDetails = details
        viewModel.repository.restaurant = details.restaurant
        BookingSummaryRepositoryCallback(viewModel).onDataLoaded()
        return viewModel
    }

    @Test
    fun tappingTheHeaderOpensTheRestaurantsPage() {
        // The proxy answers every RestaurantKitCommunicator call with an intent carrying the
        // Bundle passed as its second argument. The res_id that the view model puts in that Bundle
        // can then be read back from the started intent.
        RestaurantKitInitialiser.communicator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RestaurantKitCommunicator::class.java)) { _, _, args ->
            Intent("restaurant").putExtras(args[1] as Bundle)
        } as RestaurantKitCommunicator

        loadedSummary().pageHeader.onClickListener.onClick(null)

        assertEquals(7, shadowOf(activity).nextStartedActivity.getIntExtra("res_id", 0))
    }

    @Test
    fun tappingTheMapShowsTheRestaurantsAddress() {
        loadedSummary().mapViewModel.mapClickListener.onClick(null)

        // The address is URL-encoded into the query of a geo URI, so each space becomes %20.
        assertEquals("geo:0,0?q=1%20Lake%20Road", shadowOf(activity).nextStartedActivity.dataString)
    }
}
