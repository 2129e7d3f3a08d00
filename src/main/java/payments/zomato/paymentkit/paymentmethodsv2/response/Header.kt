package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The options page's title bar: its title and subtitle with their colours (hex). */
class Header(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("title_color") val titleColor: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("subtitle_color") val subtitleColor: String? = null,
) : Serializable
