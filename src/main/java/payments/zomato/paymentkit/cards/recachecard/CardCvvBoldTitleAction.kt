/*
 * Opens the CVV help bottom sheet from CardCVVFragment's view model data, and is used for both the
 * popUp emission and the "what is CVV" link.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.os.Bundle
import payments.zomato.paymentkit.ui.molecules.consentbottomsheettype1.TextTextImageGenericBottomSheetData
import payments.zomato.paymentkit.ui.molecules.consentbottomsheettype1.TitleImageGenericBottomSheet

internal class CardCvvBoldTitleAction(val fragment: CardCVVFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.let {
            // Takes the current value only; when it is null the sheet is built with null title,
            // subtitle and image.
            val cardCvvDetails = it.cvvDetailsPopup.value
            val bottomSheetData = TextTextImageGenericBottomSheetData(
                cardCvvDetails?.title,
                cardCvvDetails?.subtitle,
                cardCvvDetails?.image
            )
            val bottomSheet = TitleImageGenericBottomSheet()
            val bundle = Bundle()
            // TitleImageGenericBottomSheet gets its content as a serializable under this key.
            bundle.putSerializable(
                "BOTTOM_SHEET_DATA",
                bottomSheetData
            )
            bottomSheet.arguments = bundle
            // Shown in the fragment's child manager, so it belongs to the CVV fragment and goes
            // away with it.
            bottomSheet.show(
                fragment.childFragmentManager,
                "AlertBoxFragment"
            )
        }
    }
}
