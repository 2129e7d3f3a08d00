package payments.zomato.paymentkit.cards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the options list shows beside a saved card about tokenising it: a label in its colour (hex),
 * an icon before it, and the action a tap on it opens (without one the label is plain text).
 */
data class TokenisationInfoData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("color") val color: String? = null,
    @Expose @SerializedName("action") val action: String? = null,
    @Expose @SerializedName("prefix_icon") val prefixIcon: PrefixIcon? = null,
) : Serializable {

    /** An icon font code and its colour (hex). */
    data class PrefixIcon(
        @Expose @SerializedName("code") val code: String? = null,
        @Expose @SerializedName("color") val color: String? = null,
    ) : Serializable
}
