/*
 * Checks that linking an Amazon Pay wallet after a granted authorisation builds a form body with
 * the wallet type and the code verifier held in WalletCodeHolder.
 */
package payments.zomato.paymentkit

import android.content.Intent
import com.amazon.apay.hardened.external.model.APayAuthResponse
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.wallets.WalletCodeHolder

@RunWith(RobolectricTestRunner::class)
class AmazonPayLinkTest {

    @Test
    fun aGrantedLinkSendsTheVerifierItsChallengeWasMadeFrom() {
        // The verifier is shared state and must be set before the body is built.
        WalletCodeHolder.verifier = "v3rifier"
        // The response is built from an intent whose APAY_AUTH_STATUS extra says GRANTED.
        val granted = APayAuthResponse.fromIntent(Intent().putExtra("APAY_AUTH_STATUS", "GRANTED"))!!

        val body = PaymentOptionsUtils.getLinkAmazonPayWalletBody(granted, null) as FormBody
        // Maps each form field name to its value; a repeated name would keep its last value.
        val fields = (0 until body.size).associate { body.name(it) to body.value(it) }

        assertEquals("amazon_pay", fields["wallet_type"])
        assertEquals("v3rifier", fields["code_verifier"])
    }
}
