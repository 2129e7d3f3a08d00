package payments.zomato.paymentkit.wallets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to adding money to a wallet: its status and message.
 */
class WalletRechargeResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
) : Serializable {

    class WalletRechargeResponseContainer(
        @Expose @SerializedName("response") val response: WalletRechargeResponse? = null,
    ) : Serializable
}
