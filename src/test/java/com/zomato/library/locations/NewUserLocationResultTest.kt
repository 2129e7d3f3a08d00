/*
 * Drives the new-user location view model with in-memory repositories and checks how it reacts to
 * a search result and to a click action. Each page request is recorded and answered with an error
 * response, and each address save fails. The assertions therefore read the recorded requests and
 * the view state, never a loaded page. Each test gets a fresh view model from setUp, starting at
 * latitude 28.6 and longitude 77.2.
 */
package com.zomato.library.locations

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.address.AddressRepo
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressRequestData
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressResult
import com.zomato.library.locations.newuser.repo.newuserlocation.NewUserLocationRepo
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.impl.NewUserLocationViewModelImpl
import com.zomato.library.locations.newuser.utils.tracking.NewUserLocationTrackerImpl
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewUserLocationResultTest {

    /**
     * Holds every page request in call order. Tests read the last one to see which coordinates
     * were asked for, or the size to show that none was made.
     */
    private val requests = ArrayList<GetPageDataRequest>()
    private lateinit var viewModel: NewUserLocationViewModelImpl

    @Before
    fun setUp() {
        // A page that fails shows the error overlay, which reads the connectivity service.
        FeedCommunicatorHolder.application = RuntimeEnvironment.getApplication()
        // Records the request before answering, so a request counts even though its response is an
        // error.
        val pages = object : NewUserLocationRepo {
            override suspend fun getPageData(data: GetPageDataRequest): GetPageDataResponse {
                requests.add(data)
                return GetPageDataResponse.Error()
            }
        }
        val addresses = object : AddressRepo {
            override suspend fun saveAddress(saveAddressRequestData: SaveAddressRequestData): SaveAddressResult =
                SaveAddressResult.Error(null)
        }
        // The two doubles are the starting latitude and longitude. The cancelled-search test
        // expects 28.6 to still be the current latitude afterwards.
        val config = NewUserLocationInitConfig(LocationSearchSource.CART, 7, 28.6, 77.2, sessionId = "s1")
        viewModel = NewUserLocationViewModelImpl(SavedStateHandle(), pages, addresses, config, NewUserLocationTrackerImpl())
    }

    @Test
    fun aLocationPickedInTheSearchLoadsTheNewUserPageForIt() {
        val picked = ZomatoLocation().apply { entityLatitude = 12.97; entityLongitude = 77.59 }

        // The picked location travels in the intent under "extra_zomato_location" with RESULT_OK.
        // The view model is expected to keep that same instance and request the page for 12.97,
        // 77.59.
        viewModel.handleActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("extra_zomato_location", picked)))

        assertSame(picked, viewModel.getViewState().location)
        // A tolerance of zero means the picked coordinates must reach the request unchanged.
        assertEquals(12.97, requests.last().latLng.latitude, 0.0)
        assertEquals(77.59, requests.last().latLng.longitude, 0.0)
    }

    @Test
    fun aCancelledSearchLeavesThePageAsItIs() {
        // A cancelled result that carries no intent data at all.
        viewModel.handleActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))

        // With no page request and the starting latitude unchanged, the cancel left the page
        // alone.
        assertEquals(0, requests.size)
        assertEquals(28.6, viewModel.getViewState().currentLatLng.latitude, 0.0)
    }

    @Test
    fun aDeeplinkActionOnThePageHandsItsUrlToThePage() {
        // A click action of type "deeplink" whose data carries only a URL; its other three fields
        // are null.
        viewModel.handleClickAction(ActionItemData("deeplink", DeeplinkActionData("https://example.org/help", null, null, null)))

        // The URL is expected unchanged in the view state's url live value.
        assertEquals("https://example.org/help", viewModel.getViewState().url.value)
    }
}
