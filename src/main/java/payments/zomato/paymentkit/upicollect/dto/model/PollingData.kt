package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.ui.multiimagetext.MultiImageTextSnippetData

/**
 * The page shown while the payment is polled for: its title and header, the interval (seconds)
 * it counts down, the message, instructions, descriptions and image, and the apps it can be
 * approved in.
 */
class PollingData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("header") val header: String? = null,
    @Expose @SerializedName("polling_interval") val pollingInterval: Int = 0,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("instructions") val instructions: List<String>? = null,
    @Expose @SerializedName("description1") val description1: String? = null,
    @Expose @SerializedName("description2") val description2: String? = null,
    @Expose @SerializedName("image_url") val image_url: String? = null,
    @Expose @SerializedName("multi_image_text_snippet") val multiImageTextSnippetData: MultiImageTextSnippetData? = null,
) : Serializable
