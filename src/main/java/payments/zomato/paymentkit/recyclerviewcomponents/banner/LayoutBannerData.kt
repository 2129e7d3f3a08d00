package payments.zomato.paymentkit.recyclerviewcomponents.banner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A section's newer banner (LayoutBannerViewHolder): a title on a rounded background; id is the
 * section's, set when the list is built.
 */
data class LayoutBannerData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
) : Serializable {
    var id: Long = 0L
}
