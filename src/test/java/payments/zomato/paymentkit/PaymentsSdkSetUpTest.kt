/*
 * Checks that PaymentsSdk.initialize points its payment methods repository and vault service at
 * the base URLs in EnvironmentData. A MockWebServer records the paths and bodies those calls send.
 * It also checks that PaymentKitUtils saves the kit's country and service type into a Bundle and
 * restores them on a recreated screen, or finishes the screen when there is nothing to restore.
 * PaymentsSdk keeps its state in static fields, so tearDown clears the repository, vault service
 * and environment after each test and shuts the server down.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.os.Bundle
import okhttp3.FormBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.common.PaymentKitUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData

@RunWith(RobolectricTestRunner::class)
class PaymentsSdkSetUpTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        PaymentsSdk.paymentMethodsRepository = null
        PaymentsSdk.winecellarService = null
        PaymentsSdk.environmentData = null
    }

    /**
     * Of these positional arguments, the last test reads "1" back as globalCountryId and "DINING"
     * as globalServiceType.
     */
    private fun setUp(data: EnvironmentData?) = PaymentsSdk.initialize(
        object : TokenFetcher {}, "1", "token", "DINING", null, data, null, "7",
    )

    @Test
    fun theKitCallsTheServerItIsSetUpWith() {
        server.enqueue(MockResponse().setBody("""{"status": "success", "data": {}}"""))
        // The base URL ends in /v2/sdk/, so the relative init endpoint resolves to /v2/sdk/init.
        setUp(EnvironmentData(server.url("/v2/sdk/").toString()))

        PaymentsSdk.paymentMethodsRepository!!.initSDK(FormBody.Builder().add("app_id", "app").build()).execute()

        assertEquals("/v2/sdk/init", server.takeRequest().path)
    }

    @Test
    fun theKitRecachesACardsCvvWithTheVaultItIsSetUpWith() {
        server.enqueue(MockResponse().setBody("{}"))
        // The vault gets its own base URL, and the recache path with the card token resolves under
        // /vault/.
        setUp(EnvironmentData(server.url("/v2/sdk/").toString(), winecellarBaseUrl = server.url("/vault/").toString()))

        PaymentsSdk.winecellarService!!.recacheCard("tok", "123").execute()

        val request = server.takeRequest()
        assertEquals("/vault/v1/cards/recache/tok", request.path)
        // The CVV is sent as a form-encoded body.
        assertEquals("cvv=123", request.body.readUtf8())
    }

    @Test
    fun aRecreatedScreenSetsTheKitUpAgainFromItsSavedStateAndOneWithNeitherCloses() {
        setUp(null)
        // savePaymentState copies the current globals into the bundle. They are cleared next, so
        // the values seen after restore can only come from the bundle.
        val state = Bundle().also { PaymentKitUtils.savePaymentState(it) }
        PaymentsSdk.globalCountryId = null
        PaymentsSdk.globalServiceType = null
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        PaymentKitUtils.restorePaymentState(state, null, WeakReference(activity))
        assertEquals("1", PaymentsSdk.globalCountryId)
        assertEquals("DINING", PaymentsSdk.globalServiceType)

        PaymentsSdk.globalCountryId = null
        // With no saved state, no second argument and no country id set, restore finishes the
        // activity passed by weak reference.
        PaymentKitUtils.restorePaymentState(null, null, WeakReference(activity))
        assertTrue(activity.isFinishing)
    }
}
