package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankSelection
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationViewModel

/**
 * The shrinker's merge of several screens' LiveData observers: [kind] picks the screen's case and
 * [target] is the screen. Kinds whose body no file shows (10, the address tag view's all-tags
 * flag; 17, the payment options page's action events) have no case here.
 */
class d0(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            14 -> {
                // The OBP tab's rows: on success, its shimmer goes and the rows fill the list, posted
                // on the fragment's main-thread handler (the merged q's case 28).
                val fragment = target as ObpBaseFragment
                @Suppress("UNCHECKED_CAST")
                val resource = value as Resource<List<UniversalRvData>>?
                val list = resource?.takeIf { it.status == Resource.Status.SUCCESS }?.data ?: return
                fragment.handler.post {
                    fragment.shimmerView?.visibility = View.GONE
                    fragment.adapter?.setItems(list)
                }
            }
            15 -> {
                // The picked bank goes back under its kind ("saved_bank" or "bank_transfer"), the
                // extra the options pages read.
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
            20 -> TokenisationOptInBottomSheetFragment.handleState(
                target as TokenisationOptInBottomSheetFragment,
                value as TokenisationViewModel.OptInResult
            )
        }
    }
}
