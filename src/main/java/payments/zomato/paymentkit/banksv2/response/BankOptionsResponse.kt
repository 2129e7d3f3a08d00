package payments.zomato.paymentkit.banksv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.ZBank
import java.io.Serializable

/**
 * The bank picker's lists: the netbanking banks, and the bank transfer options with their bank.
 */
class BankOptionsResponse(
    @Expose @SerializedName("banks") private val banks: List<ZBank>? = null,
    @Expose @SerializedName("bank_transfer_options") private val bankTransferOptions: List<BankTransferOption>? = null,
) : Serializable {

    fun banks(): List<ZBank>? = banks

    fun bankTransferOptions(): List<BankTransferOption>? = bankTransferOptions

    class BankTransferOption(
        @Expose @SerializedName("bank") val bank: ZBank? = null,
    ) : Serializable
}
