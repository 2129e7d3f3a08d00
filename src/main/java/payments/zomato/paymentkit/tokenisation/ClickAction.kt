package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a tokenisation sheet's button does ("close" closes the sheet). */
data class ClickAction(
    @SerializedName("type") @Expose val type: String? = null,
) : Serializable
