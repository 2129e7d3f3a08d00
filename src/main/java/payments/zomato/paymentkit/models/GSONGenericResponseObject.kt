package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The plain answer of a payments call that returns no data: its status and message.
 */
class GSONGenericResponseObject(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
) : Serializable {

    class GsonGenericResponseContainer(
        @Expose @SerializedName("response") val responseContainer: GSONGenericResponseObject? = null,
    ) : Serializable
}
