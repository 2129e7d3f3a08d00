package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * One kind of a payment method that the server names by type (a pay-later or checkout provider, say): its id, name and icon and what its row shows.
 */
class Subtype : PaymentMethodType() {
    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    /** The wallet's integration version (Simpl's "2" links through the API). */
    @Expose
    @SerializedName("version")
    var version: String? = null
        private set

    @Expose
    @SerializedName("display_text")
    var displayText: String? = null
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
