package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment that a wallet's own app completes: the app to open, the wallet and the order.
 */
class WalletInvokeFlowData(
    @Expose @SerializedName("package_name") val packageName: String? = null,
    @Expose @SerializedName("wallet_type") val walletType: String? = null,
    @Expose @SerializedName("order_id") val orderId: String? = null,
) : Serializable
