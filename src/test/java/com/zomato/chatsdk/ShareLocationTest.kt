/*
 * Checks location sharing in two parts. First, SendLocationViewModel with ShareLocationRepo asks a
 * LocationImageService for a map image of a point. It posts a SendLocationData with the image url,
 * latitude and longitude to locationLiveData. The test runs LocationDataFetcher to completion,
 * then drains the main looper so the posted value arrives. Second, it checks that
 * ChatSdkShareLocationListener hides the activity's empty-state view when a location comes in.
 */
package com.zomato.chatsdk

import android.location.Location
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.ChatSdkShareLocationListener
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.chatcorekit.network.service.LocationImageService
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.viewmodels.LocationDataFetcher
import com.zomato.chatsdk.viewmodels.SendLocationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ShareLocationTest {

    @Test
    fun aSharedPointBecomesItsMapPicture() {
        val asked = mutableListOf<String>()
        val service = object : LocationImageService {
            override suspend fun getLocationImage(url: String, lat: Double, long: Double, convId: String?): Response<LocationImageResponse> {
                // Records the path, the coordinates and the conversation id the repo sends, so the
                // whole request can be compared as one string.
                asked += "$url $lat $long $convId"
                return Response.success(LocationImageResponse(true, "https://maps.example/p.png"))
            }
        }
        // c1 is the conversation id that the repo passes to the service as convId.
        val viewModel = SendLocationViewModel("c1", ShareLocationRepo(service))

        // run() is called inside runBlocking on the test thread, so the request finishes before
        // the looper is drained.
        runBlocking { LocationDataFetcher(viewModel, 12.5, 77.25).run() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("user/users/location 12.5 77.25 c1"), asked)
        val result = viewModel.locationLiveData.value!!
        assertEquals(ChatCoreApiStatus.SUCCESS, result.status)
        assertEquals(SendLocationData("https://maps.example/p.png", 12.5, 77.25), result.body)
    }

    @Test
    fun aLocationFoundTakesTheEmptyStateDown() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // get() without setup leaves the activity uncreated, so the test assigns noContentView
        // itself.
        val activity = Robolectric.buildActivity(ChatSdkShareLocationActivity::class.java).get()
        activity.noContentView = ChatSDKNoContentView(ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light))

        ChatSdkShareLocationListener(activity, true).onLocation(Location("gps"))

        assertEquals(View.GONE, activity.noContentView!!.visibility)
    }
}
