package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The add-card page's pay button text and the line under it. */
class AddCardButtonData(
    @Expose @SerializedName("button_title") val buttonTitle: String? = null,
    @Expose @SerializedName("bottom_title") val bottomTitle: String? = null,
) : Serializable
