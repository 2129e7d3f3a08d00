package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment that another app on the device completes (a UPI app, say): the app, the link it opens,
 * whether it goes through that app's SDK, the request code its result comes back under and the
 * data it is given.
 */
class PackageIntentData(
    @Expose @SerializedName("package_name") val packageName: String? = null,
    @Expose @SerializedName("uri") val uri: String? = null,
    @Expose @SerializedName("is_payment_through_sdk") val isPaymentThroughSdk: Boolean = false,
    @Expose @SerializedName("request_code") val requestCode: Int = 0,
    @Expose @SerializedName("payload") val payload: String? = null,
) : Serializable
