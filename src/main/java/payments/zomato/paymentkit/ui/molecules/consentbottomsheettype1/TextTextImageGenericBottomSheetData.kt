package payments.zomato.paymentkit.ui.molecules.consentbottomsheettype1

import java.io.Serializable

/** What [TitleImageGenericBottomSheet] shows: a title, a subtitle and an image (its url). */
class TextTextImageGenericBottomSheetData(
    val title: String?,
    val subtitle: String?,
    val image: String?,
) : Serializable
