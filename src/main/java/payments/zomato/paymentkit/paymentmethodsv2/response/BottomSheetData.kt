package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.tokenisation.InfoSnippetData

/**
 * The card tokenisation sheet's page: its header (title, subtitle, background image) and the
 * info box below it.
 */
data class BottomSheetData(
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("info_snippet") val infoSnippetData: InfoSnippetData? = null,
    /** The share of the screen's height a sheet takes. */
    @Expose @SerializedName("height_ratio") val heightRatio: Double? = null,
) : Serializable {

    data class HeaderData(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("bg_image_url") val bgImageUrl: String? = null,
    ) : Serializable
}
