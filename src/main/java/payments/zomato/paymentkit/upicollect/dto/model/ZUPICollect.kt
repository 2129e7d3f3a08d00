package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * A UPI id (VPA) the user pays from by a collect request: its id, the VPA's name and icon and what its row shows.
 */
class ZUPICollect : PaymentMethodType() {
    @Expose
    @SerializedName("vpa_id")
    var vpaID: Int = 0
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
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
