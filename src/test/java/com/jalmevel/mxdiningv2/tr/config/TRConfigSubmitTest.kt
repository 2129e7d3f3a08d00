/*
 * Checks the table-booking config flow against a fake TRConfigService that records what it is
 * asked for. Submitting is expected to send the view model's params, plus the stored res_id, to
 * the URL in the bottom button's action. Fetching is expected to build its URL from a base URL set
 * as a system property. Each test puts a shared-preferences store into BasePreferencesManager
 * first, and the results are read from variables the fake service writes.
 */
package com.jalmevel.mxdiningv2.tr.config

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.jalmevel.mxdiningv2.tr.config.models.TRBookingSubmitConfigResponse
import com.jalmevel.mxdiningv2.tr.config.models.TableBookingConfigResponse
import com.jalmevel.mxdiningv2.tr.config.repo.TRConfigRepo
import com.jalmevel.mxdiningv2.tr.config.service.TRConfigService
import com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TRConfigSubmitTest {

    @Test
    fun submitSendsTheFormsValuesThroughTheBottomButtonsCall() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // The expected body includes res_id "101" although the test never passes it to the view
        // model, so the submit path is expected to add it from these preferences.
        BasePreferencesManager.putString("res_id", "101")
        // Holds the URL and body text the fake submit received; it stays null if submitTRConfig is
        // not called, which fails the last two assertions.
        var sent: Pair<String, String>? = null
        val service = object : TRConfigService {
            override suspend fun fetchTRConfig(fetchConfig: String, requestBody: RequestBody): Response<TableBookingConfigResponse> =
                throw UnsupportedOperationException()

            override suspend fun submitTRConfig(submitBooking: String, requestBody: RequestBody): Response<TRBookingSubmitConfigResponse> {
                // Writing the RequestBody into an okio Buffer and reading it back gives the exact
                // JSON text that would be sent.
                sent = submitBooking to Buffer().also { requestBody.writeTo(it) }.readUtf8()
                return Response.success(TRBookingSubmitConfigResponse("success", "Saved"))
            }
        }
        val viewModel = TRConfigViewModel(TRConfigRepo(service))
        // The submit URL comes from this button's api_call_on_tap action; "table/submit" is
        // relative, and the expected full URL shows it is joined onto the API base.
        viewModel.bottomButton = ButtonData(clickAction = ActionItemData("api_call_on_tap", ApiCallActionData(url = "table/submit")))
        viewModel.putParam("party_size", "4")
        // A null key is expected to be dropped: the parsed body holds only party_size and res_id.
        viewModel.putParam(null, "ignored")
        val events = mutableListOf<String>()

        // The callback records the order of events, so the test expects "started" and then success
        // with the response message.
        viewModel.submitConfig(object : ApiCallOnTapClickHandler.ActionCallback {
            override fun onStarted() { events += "started" }
            override fun onSuccess(body: Any?) { events += "success: " + (body as TRBookingSubmitConfigResponse).message }
            override fun onFailure(body: Any?) { events += "failure" }
        })
        // The callbacks may arrive later through the main looper, so the loop polls up to 200
        // times at 10 ms (about 2 s), idling the looper each time; once two events are in, it
        // stops sleeping.
        repeat(200) {
            if (events.size < 2) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(listOf("started", "success: Saved"), events)
        assertEquals("https://api.partner-platform.example/merchant-gw/table/submit", sent?.first)
        // Gson parses the JSON into a Map, and map equality ignores key order; both values are
        // strings, so "4" is expected as a string, not a number.
        assertEquals(mapOf("party_size" to "4", "res_id" to "101"), Gson().fromJson(sent?.second, Map::class.java))
    }

    @Test
    fun fetchGoesToTheServerTheBaseUrlSettingNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        ResourceUtils.context = context
        var fetched: String? = null
        val service = object : TRConfigService {
            override suspend fun fetchTRConfig(fetchConfig: String, requestBody: RequestBody): Response<TableBookingConfigResponse> {
                fetched = fetchConfig
                throw UnsupportedOperationException()
            }

            override suspend fun submitTRConfig(submitBooking: String, requestBody: RequestBody): Response<TRBookingSubmitConfigResponse> =
                throw UnsupportedOperationException()
        }
        // Clearing the property in finally keeps this base URL from reaching other tests, even
        // when the fetch throws.
        System.setProperty(NetworkPreferencesImpl.BASE_URL_SETTING, "http://127.0.0.1:8123/")
        try {
            // The fake fetch throws after recording its URL; the assertion below is reached only
            // if the repo's fetch handles that failure rather than passing it on.
            runBlocking { TRConfigRepo(service).fetchTRConfig(ApiCallActionData(url = "table/config"), HashMap()) }
        } finally {
            System.clearProperty(NetworkPreferencesImpl.BASE_URL_SETTING)
        }
        assertEquals("http://127.0.0.1:8123/table/config", fetched)
    }
}
