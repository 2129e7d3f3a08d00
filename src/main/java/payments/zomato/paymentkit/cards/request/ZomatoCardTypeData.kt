package payments.zomato.paymentkit.cards.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A card network the add-card page knows: the pattern its numbers start with, how a number is
 * grouped for display, its valid lengths, its image, whether it needs an expiry (1) and its CVV's
 * length.
 */
class ZomatoCardTypeData(
    @Expose @SerializedName("bin_regex") val binRegex: String? = null,
    @Expose @SerializedName("format_regex") val formatRegex: String? = null,
    @Expose @SerializedName("lengths") val lengths: List<Int>? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("expiry_required") val expiryRequired: Int = 0,
    @Expose @SerializedName("cvv_length") val cvvLength: Int = 0,
) : Serializable
