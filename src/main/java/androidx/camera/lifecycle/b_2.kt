package androidx.camera.lifecycle

import android.view.MenuItem
import android.widget.PopupMenu
import com.application.zomato.partner.dining.R
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType

/**
 * The bank options menu of a saved bank row (BANK and BANK_TRANSFER share it): remove drops the
 * bank from the user's payment preferences, the way a bank picked on the manage page is added
 * ("pref_status" "remove" against the "add" that the page sends: a guess).
 */
class b_2(
    @JvmField val paymentOption: PaymentOption,
    @JvmField val activity: PaymentOptionsActivity
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.renamedaction_remove_bank) {
            val formBuilder = FormBody.Builder()
            HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_id", paymentOption.id.toString())
            HandlerRegistry.addFormFieldIfPresent(
                formBuilder, "payment_method_type",
                if (paymentOption.optionType == PaymentOptionType.BANK_TRANSFER) "bank_transfer" else "netbanking"
            )
            HandlerRegistry.addFormFieldIfPresent(formBuilder, "pref_status", "remove")
            activity.viewModel.repository.fetchGenericPost(formBuilder.build())
        }
        return true
    }
}
