package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tokenisation sheet's header: its title, subtitle and background image.
 */
class HeaderData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("bg_image_url") val bgImageUrl: String? = null,
) : Serializable
