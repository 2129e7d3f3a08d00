package payments.zomato.paymentkit.wallets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to linking a wallet: its status ("success" once linked), message and the linked wallet.
 */
class GsonGenericLinkWalletResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("wallet") val wallet: ZWallet? = null,
) : Serializable {

    class GsonGenericLinkWalletResponseContainer(
        @Expose @SerializedName("response") val linkWalletResponse: GsonGenericLinkWalletResponse? = null,
    ) : Serializable
}
