package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The banner over the CVV input: an icon and a title on a coloured, outlined background (hex colours). */
class CvvTopBannerData(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: String? = null,
    @Expose @SerializedName("border_color") val borderColor: String? = null,
) : Serializable
