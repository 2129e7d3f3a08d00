package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment's answer: its status ("success", "failed" or "pending"), the message to show and the
 * transaction a pending payment goes on with.
 */
class MakePaymentResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("transaction") val transaction: MakePaymentTransaction? = null,
    /** What a card tokenisation payment shows once verified, or once it failed. */
    @Expose @SerializedName("tokenisation_popup") val tokenisationPopup: TokenisationPopupWrapper? = null,
) : Serializable
