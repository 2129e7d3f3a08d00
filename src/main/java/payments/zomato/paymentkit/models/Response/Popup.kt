package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A message the payments server asks to show in an alert box: its icon, message and subtitle.
 */
class Popup(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
) : Serializable {

    /** The alert's icon: its font glyph's code and its colour (a hex string). */
    class IconData(
        @Expose @SerializedName("code") val code: String? = null,
        @Expose @SerializedName("color") val color: String? = null,
    ) : Serializable
}
