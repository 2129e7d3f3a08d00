/*
 * Gson model of one UPI option, holding an id, a status, display texts, colours and an image URL,
 * which only this class or Gson can set.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import payments.zomato.paymentkit.common.PaymentMethodType

class ZUpi : PaymentMethodType() {

    @Expose
    @SerializedName("upi_id")
    var upiId: Int = 0
        private set

    /**
     * The getter turns a stored null into an empty string, here and for descriptionColor, subtitle
     * and subtitleColor.
     */
    @Expose
    @SerializedName("description")
    var description: String? = null
        get() = field ?: ""
        private set

    @Expose
    @SerializedName("description_color")
    var descriptionColor: String? = null
        get() = field ?: ""
        private set

    /**
     * This has no getter fallback, so unlike its neighbours it can return null.
     */
    @Expose
    @SerializedName("display_name")
    var displayName: String? = null
        private set

    /**
     * It starts as an empty string, and Gson can still store null, which the getter maps back to
     * an empty string.
     */
    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = ""
        get() = field ?: ""
        private set

    @Expose
    @SerializedName("status")
    var status: Int = 0
        private set

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
        get() = field ?: ""
        private set

    @Expose
    @SerializedName("subtitle_color")
    var subtitleColor: String? = null
        get() = field ?: ""
        private set
}
