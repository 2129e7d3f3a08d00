package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.recyclerviewcomponents.banner.LayoutBannerData

/**
 * The payment options page's answer: its title bar, the warning strip over the list and its
 * sections.
 */
class PaymentMethodsResponse(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("warning_banner") val warningBanner: WarningBanner? = null,
    @Expose @SerializedName("sections") val sections: List<Section>? = null,
) : Serializable {

    /**
     * A section of the list: its header (title, subtitle; a description makes it an image
     * header), its banners, the rows it shows, the further rows it shows once its footer
     * expands it, and that footer's text.
     */
    class Section(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("description") val description: String? = null,
        @Expose @SerializedName("banner") val banner: Banner? = null,
        @Expose @SerializedName("banner_v2") val bannerV2: LayoutBannerData? = null,
        @Expose @SerializedName("items") val items: List<SectionDataItem>? = null,
        @Expose @SerializedName("secondary_items") val secondaryItems: List<SectionDataItem>? = null,
        @Expose @SerializedName("footer") val footer: String? = null,
    ) : Serializable

    /** A section's banner as the server sends it (BannerData is the row made of it). */
    class Banner(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("subtitle_subtext") val subtitleSubtext: String? = null,
        @Expose @SerializedName("subtitle_subtext_colour") val subtitleSubtextColour: String? = null,
        @Expose @SerializedName("bg_image_url") val bgImageUrl: String? = null,
        @Expose @SerializedName("bottom_sheet") val bottomSheetResponseWrapper: BottomSheetResponseWrapper? = null,
    ) : Serializable
}
