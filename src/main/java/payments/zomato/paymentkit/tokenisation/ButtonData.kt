/*
 * Gson-mapped button styling data whose fields all default to null, so Kotlin also generates a
 * no-argument constructor and any field may be absent.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ButtonData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("action") @Expose val action: String? = null,
    @SerializedName("color_hex") @Expose val color: String? = null,
    @SerializedName("suffix_icon") @Expose val icon: String? = null
) : Serializable
