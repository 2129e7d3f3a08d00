package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The options page's title bar: its title. */
data class PaymentsNavigationHeaderData(
    @Expose @SerializedName("title") val titleData: TextData? = null
) : Serializable
