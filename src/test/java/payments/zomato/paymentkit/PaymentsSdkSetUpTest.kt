package payments.zomato.paymentkit

import okhttp3.FormBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        PaymentsSdk.environmentData = null
    }

    private fun setUp(data: EnvironmentData?) = PaymentsSdk.initialize(
        object : TokenFetcher {}, "1", "token", "DINING", null, data, null, "7",
    )

    @Test
    fun theKitCallsTheServerItIsSetUpWith() {
        server.enqueue(MockResponse().setBody("""{"status": "success", "data": {}}"""))
        setUp(EnvironmentData(server.url("/v2/sdk/").toString()))

        PaymentsSdk.paymentMethodsRepository!!.initSDK(FormBody.Builder().add("app_id", "app").build()).execute()

        assertEquals("/v2/sdk/init", server.takeRequest().path)
    }
}
