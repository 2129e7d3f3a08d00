/*
 * Gson models for a wallet removal's JSON. Parse the body into the container and read its
 * "response" object. Any absent key leaves its field null.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a wallet's removal: its status and message.
 */
class GsonGenericRemoveWalletResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
) : Serializable {

    /**
     * The response stays null when the body has no "response" key.
     */
    class GsonGenericRemoveWalletResponseContainer(
        @Expose @SerializedName("response") val response: GsonGenericRemoveWalletResponse? = null,
    ) : Serializable
}
