package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.paymentmethods.model.data.UpiCollectLinkingData
import payments.zomato.paymentkit.paymentmethods.model.data.WalletLinkingData

/**
 * A payment method that is no card, bank or wallet of the user's yet: its id and type ("card",
 * "amazon_pay"…), how its row shows it, whether it can be picked (status 1) and, for a wallet to
 * link or a UPI id to add, the form that opens in its row.
 */
class PaymentMethodObject(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("display_text") val displayText: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("subtitle_color") val subtitleColor: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("description_color") val descriptionColor: String? = null,
    @Expose @SerializedName("status") val status: Int? = null,
    @Expose @SerializedName("upi_collect_linking_data") val upiCollectLinkingData: UpiCollectLinkingData? = null,
    @Expose @SerializedName("wallet_linking_data") val walletLinkingData: WalletLinkingData? = null,
) : PaymentMethodType()
