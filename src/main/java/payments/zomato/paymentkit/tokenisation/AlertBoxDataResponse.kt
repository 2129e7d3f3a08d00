/*
 * Gson-mapped payload carrying a status, a message and an optional popup, Serializable so it can
 * be stored in a Bundle or an Intent.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlertBoxDataResponse(
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("popup_object") @Expose val popUp: PopUp?
) : Serializable
