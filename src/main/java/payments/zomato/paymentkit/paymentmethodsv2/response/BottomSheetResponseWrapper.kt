package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The sheet a banner opens, as the server sends it. */
data class BottomSheetResponseWrapper(
    @Expose @SerializedName("response") val response: BottomSheetData? = null,
) : Serializable
