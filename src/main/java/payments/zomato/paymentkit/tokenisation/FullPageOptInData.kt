package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card tokenisation opt-in sheet's page: a banner, a title and subtitle, rows of an icon and a
 * message, the opt-in button (its action names the card and the track) and the skip button; shown
 * when its status is "success".
 */
class FullPageOptInData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("top_banner_image") val topBannerImage: String? = null,
    @Expose @SerializedName("content_list") val contentList: List<Content>? = null,
    @Expose @SerializedName("bottom_button1") val bottomButton1: Button = Button(null, null),
    @Expose @SerializedName("bottom_button2") val bottomButton2: Button? = null,
) : Serializable {

    class Content(
        @Expose @SerializedName("left_image") val leftImage: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
    ) : Serializable
}
