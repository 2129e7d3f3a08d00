package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable

/**
 * One entry of a payment section: the method it offers (a generic method object, a card, a bank, a
 * wallet, a UPI app or id, a bank for transfer or pay on delivery; each set one gives a row) and
 * the action a tap on it takes ("link_wallet", "add_vpa"…).
 */
class SectionDataItem(
    @Expose @SerializedName("action") val action: String? = null,
    @Expose @SerializedName("payment_method") val paymentMethodObject: PaymentMethodObject? = null,
    @Expose @SerializedName("card") val card: ZCard? = null,
    @Expose @SerializedName("bank") val bank: ZBank? = null,
    @Expose @SerializedName("wallet") val wallet: ZWallet? = null,
    @Expose @SerializedName("upi") val upi: ZUpi? = null,
    @Expose @SerializedName("upi_collect") val upiCollect: ZUPICollect? = null,
    @Expose @SerializedName("bank_transfer") val bankTransfer: ZBank? = null,
    @Expose @SerializedName("pay_on_delivery") val payOnDelivery: ZPayOnDelivery? = null,
) : Serializable
