package payments.zomato.paymentkit.paymentspagev5

import com.amazon.apay.hardened.external.model.APayAuthResponse
import java.io.Serializable
import okhttp3.FormBody
import okhttp3.RequestBody
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.wallets.WalletCodeHolder

object PaymentOptionsUtils {

    /**
     * A picked payment option as the options page hands it back: its data, put in the result
     * under the name [paymentMethod] ("saved_card", "linked_wallet", "upi_data"…).
     */
    class ResultData(
        val paymentMethodData: Serializable?,
        val paymentMethod: String,
    ) : Serializable

    /**
     * The link request of an Amazon Pay wallet once its authorization is granted: the granted
     * code with the verifier its challenge was made from.
     */
    fun getLinkAmazonPayWalletBody(authResponse: APayAuthResponse, actionData: LinkAmazonPayWalletData?): RequestBody =
        FormBody.Builder().apply {
            add("wallet_type", "amazon_pay")
            authResponse.authCode?.let { add("auth_code", it) }
            WalletCodeHolder.verifier?.let { add("code_verifier", it) }
        }.build()
}
