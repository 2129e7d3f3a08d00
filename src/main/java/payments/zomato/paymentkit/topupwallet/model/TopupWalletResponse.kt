package payments.zomato.paymentkit.topupwallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a wallet top-up's start: the recharge order the screen then pays.
 */
class TopupWalletResponse(
    @SerializedName("order_id") val orderId: String? = null,
) : Serializable
