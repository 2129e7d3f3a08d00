package payments.zomato.paymentkit.paymentmethodsv2.response

import java.io.Serializable

/**
 * A section's banner: its image's aspect ratio, texts (the subtext is drawn in its own colour
 * after the subtitle), background image, and the sheet a tap opens.
 */
data class BannerData(
    val id: Long,
    val aspectRatio: Float,
    val title: String?,
    val subtitle: String?,
    val subtitleSubtext: String?,
    val subtitleSubtextColour: String?,
    val bgImageUrl: String?,
    val bottomSheetResponseWrapper: BottomSheetResponseWrapper?,
) : Serializable
