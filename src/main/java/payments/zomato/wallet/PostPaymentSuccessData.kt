/*
 * Carries an optional title and subtitle under JSON keys of the same name, Serializable so it fits
 * in bundles.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostPaymentSuccessData(
        @Expose
        @SerializedName("title")
        val title: String? = null,

        @Expose
        @SerializedName("subtitle")
        val subtitle: String? = null

) : Serializable
