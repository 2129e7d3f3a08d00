package payments.zomato.paymentkit

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity

@RunWith(RobolectricTestRunner::class)
class BankTransferVerificationTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        PaymentsSdk.paymentMethodsRepository = null
        PaymentsSdk.environmentData = null
    }

    @Test
    fun theTransferScreenClosesWithTheOutcomeOnceThePaymentIsVerified() {
        server.enqueue(MockResponse().setBody("""{"response": {"status": "success", "message": "Paid"}}"""))
        PaymentsSdk.initialize(object : TokenFetcher {}, "1", "token", "DINING", null,
            EnvironmentData(server.url("/v2/sdk/").toString()), null, "7")
        val model = BankVerificationIM("Acme", "0042", "", "Pay 10", 600, "", "", "Name", "Account", "Open for",
            "", "t1", "Transfer")
        val intent = Intent(ApplicationProvider.getApplicationContext(), BankTransferVerificationActivity::class.java)
            .putExtra("init_model", model)
        val activity = Robolectric.buildActivity(BankTransferVerificationActivity::class.java, intent).setup().get()

        assertEquals("track_id=t1&retry_count=0", server.takeRequest().body.readUtf8())
        repeat(50) {
            if (!activity.isFinishing) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val outcome = shadowOf(activity).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        assertTrue(outcome.status)
        assertEquals("Paid", outcome.message)
    }
}
