package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The warning strip over the payment options: its text, an icon font's code and their colours (hex). */
class WarningBanner(
    @Expose @SerializedName("bg_color") val backgroundColor: String? = null,
    @Expose @SerializedName("body") val body: String? = null,
    @Expose @SerializedName("text_color") val textColor: String? = null,
    @Expose @SerializedName("icon_code") val iconCode: String? = null,
    @Expose @SerializedName("icon_color") val iconColor: String? = null,
) : Serializable
