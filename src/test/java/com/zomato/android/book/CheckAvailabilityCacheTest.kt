/*
 * Checks that a date availability request made through BookingViewModel publishes the service's
 * answer to dateAvailability and stores a cache key in preferences. BookingService is a Proxy that
 * answers checkAvailability with a fixed successful response and throws for every other method, so
 * any unexpected call fails the test. The communicator proxy returns "MxDining" for getClientName
 * and null for all other methods.
 */
package com.zomato.android.book

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.network.BookingService
import com.zomato.android.book.repository.BookingRepository
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class CheckAvailabilityCacheTest {

    @Test
    fun aDatesAvailabilityReachesItsLiveDataAndIsCachedUnderTheDate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        MeasurementEventKeyProvider.communicator = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(com.library.zomato.commonskit.initializers.Communicator::class.java)) { _, method, _ ->
            if (method.name == "getClientName") "MxDining" else null
        } as com.library.zomato.commonskit.initializers.Communicator
        val answer = Gson().fromJson("""{"status":"success","party_slots":[{"party_size":2,"status":1}]}""", CheckAvailabilityResponse::class.java)
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BookingService::class.java)) { _, method, _ ->
            if (method.name == "checkAvailability") Response.success(answer) else throw UnsupportedOperationException(method.name)
        } as BookingService
        val viewModel = BookingViewModel(BookingRepository(service))

        viewModel.checkAvailability(CheckAvailabilityRequest(CheckAvailabilityCallType.DATE).apply { resId = "101"; date = "20/12/2026" })
        // Loops up to 200 times, about two seconds in total, running the main looper until the
        // LiveData shows SUCCESS and the "dates" preference is non-empty. Once both hold, the
        // remaining iterations do nothing.
        repeat(200) {
            if (viewModel.dateAvailability.value?.status != Resource.Status.SUCCESS || BasePreferencesManager.getString("dates", "").isEmpty()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // single() also requires that the response yields exactly one party slot.
        assertEquals(2, viewModel.dateAvailability.value?.data?.partySlots?.single()?.partySize)
        // The key is traced as "date_" followed by resId "101", then "_" and the date
        // "20/12/2026".
        assertEquals("date_101_20/12/2026", BasePreferencesManager.getString("dates", ""))
    }
}
