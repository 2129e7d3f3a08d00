package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The card numbers' first six digits a promo holds for, and the warning for a card outside them. */
class PromoElibleBinData(
    @Expose @SerializedName("bins") val bins: Array<Int>? = null,
    @Expose @SerializedName("warn_msg") val warnMsg: String? = null,
) : Serializable
