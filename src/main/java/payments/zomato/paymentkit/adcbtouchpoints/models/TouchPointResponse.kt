package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The touch points page's answer: its status ("success" when the page can be shown) and the page.
 */
class TouchPointResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("data") val data: TouchPointData? = null,
) : Serializable
