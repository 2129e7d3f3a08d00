package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankSelection
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationViewModel

/** A LiveData observer that R8 merged for several screens: [type] picks the screen and what it updates. */
class d0(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            15 -> {
                // A bank picked from the bank list ends it with the bank, under its type's key
                // ("saved_bank" or "bank_transfer"), as the payment options page reads it.
                val activity = target as BankOptionsActivity
                val selection = value as BankSelection? ?: return
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(selection.bankType, selection.bank))
                activity.finish()
            }
            19 -> {
                // The card tokenisation page's progress: its no-content view loads while the
                // cards are fetched and goes once they (or an error message) arrive.
                val fragment = target as CardTokenisationFragment
                if (value == true) {
                    fragment.noContentView.visibility = View.VISIBLE
                    fragment.noContentView.showLoading()
                } else {
                    fragment.noContentView.visibility = View.GONE
                }
            }
            // The opt-in sheet's page as it loads.
            20 -> TokenisationOptInBottomSheetFragment.handleState(
                target as TokenisationOptInBottomSheetFragment,
                value as TokenisationViewModel.OptInResult
            )
        }
    }
}
