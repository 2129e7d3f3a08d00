/*
 * Gson fills each field from the JSON key in its @SerializedName by writing the field directly, so
 * the private setters only stop other code from changing a parsed value.
 */
package payments.zomato.paymentkit.payondelivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * Paying on delivery, as the payment options offer it: its id, name and icon and what its row shows.
 */
class ZPayOnDelivery : PaymentMethodType() {
    /**
     * A missing key leaves id and status at 0 and the strings null, so a 0 cannot be told apart
     * from an absent value.
     */
    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    @Expose
    @SerializedName("display_name")
    var displayName: String? = null
        private set

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
        private set

    @Expose
    @SerializedName("subtitle_color")
    var subtitleColor: String? = null
        private set

    @Expose
    @SerializedName("description")
    var description: String? = null
        private set

    @Expose
    @SerializedName("description_color")
    var descriptionColor: String? = null
        private set

    @Expose
    @SerializedName("status")
    var status: Int = 0
        private set
}
