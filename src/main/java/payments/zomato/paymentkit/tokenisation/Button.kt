/*
 * Gson-mapped button with a title and an optional click action, Serializable for Bundle transport.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Button(
    @SerializedName("title") @Expose val title: String?,
    @SerializedName("click_action") @Expose val clickAction: ClickAction?
) : Serializable
