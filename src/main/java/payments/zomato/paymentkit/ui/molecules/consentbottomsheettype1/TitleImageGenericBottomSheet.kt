/*
 * Inflates the sheet's layout, then fills the title, subtitle and image from the serializable
 * argument once the views exist. Each value goes through PaymentViewBinder, so an image with a
 * null or empty url is hidden.
 */
package payments.zomato.paymentkit.ui.molecules.consentbottomsheettype1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import payments.zomato.paymentkit.ui.PaymentViewBinder

/** A sheet of a title, a subtitle and an image, from the [TextTextImageGenericBottomSheetData] under "BOTTOM_SHEET_DATA". */
class TitleImageGenericBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_title_image_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one of another type, gives null data. The binders are still
        // called, with null values, rather than the method returning early.
        val data = arguments?.getSerializable("BOTTOM_SHEET_DATA") as? TextTextImageGenericBottomSheetData
        // A null colour keeps the layout's own text colour.
        PaymentViewBinder.bindText(view.findViewById<TextView>(R.id.title), data?.title, null)
        PaymentViewBinder.bindText(view.findViewById<TextView>(R.id.subtitle), data?.subtitle, null)
        PaymentViewBinder.bindImage(view.findViewById<ImageView>(R.id.image), data?.image)
    }
}
