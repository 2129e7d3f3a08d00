package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment that a wallet's own app completes: the app to open, the wallet and the order, and
 * what the wallet's app is handed (the amount and price, the transaction token and merchant id;
 * Amazon Pay's pay url).
 */
class WalletInvokeFlowData(
    @Expose @SerializedName("package_name") val packageName: String? = null,
    @Expose @SerializedName("wallet_type") val walletType: String? = null,
    @Expose @SerializedName("order_id") val orderId: String? = null,
    @Expose @SerializedName("amount") val amount: String? = null,
    @Expose @SerializedName("price") val price: String? = null,
    @Expose @SerializedName("txn_token") val txnToken: String? = null,
    @Expose @SerializedName("mid") val mid: String? = null,
    @Expose @SerializedName("pay_url") val payUrl: String? = null,
) : Serializable
