/*
 * Gson models for the bank transfer details a payment transaction can carry. The outer class holds
 * the amount text, timer, instructions and image; the nested class holds the virtual account's
 * values, each paired with the header shown beside it. Absent keys give null.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment by bank transfer: the account to transfer to, the amount, how long the account stays
 * open (seconds), the instructions and the bank's image.
 */
class BankTransferDetails(
    @Expose @SerializedName("virtual_account_details") val virtualAccountDetails: VirtualAccountDetails? = null,
    @Expose @SerializedName("amount_text") val amountText: String? = null,
    @Expose @SerializedName("time_remaining") val timeRemaining: Int? = null,
    @Expose @SerializedName("instruction_url") val instructionUrl: String? = null,
    @Expose @SerializedName("instruction_text") val instructionText: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
) : Serializable {

    /**
     * The labels for name and number come from the JSON as headers, and the expiry arrives as
     * ready-made text, so the screen needs no local wording for them.
     */
    class VirtualAccountDetails(
        @Expose @SerializedName("account_name") val accountName: String? = null,
        @Expose @SerializedName("account_number") val accountNumber: String? = null,
        @Expose @SerializedName("account_name_header") val accountNameHeader: String? = null,
        @Expose @SerializedName("account_number_header") val accountNumberHeader: String? = null,
        @Expose @SerializedName("account_expiry_text") val accountExpiryText: String? = null,
    ) : Serializable
}
