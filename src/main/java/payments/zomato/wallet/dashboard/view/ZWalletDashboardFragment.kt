/*
 * Builds its request from PaymentsSdk's country and service type and the init model's post body,
 * then fetches the page in the view's lifecycle scope and fills the title and subtitle.
 * showAddMoney then reveals the amount field and its button. A tap opens ZWalletActivity with an
 * ADD_MONEY init model whose query params carry the typed amount under "amount", where the cart's
 * view model reads it. The post body goes along unchanged.
 */
package payments.zomato.wallet.dashboard.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.wallet.ZWalletActivity
import payments.zomato.wallet.ZWalletApiRequestData
import payments.zomato.wallet.ZWalletPageType

/**
 * The wallet's dashboard page, which the wallet screen adds for a dashboard init model (its
 * "init_model" argument): it fetches the page and shows its header, the wallet and its balance, or
 * the server's message when the page does not come. Its header's button adds money: the amount
 * typed opens the wallet's add-money cart.
 */
class ZWalletDashboardFragment : Fragment() {

    val initModel: ZWalletActivity.InitModel?
        get() = arguments?.getSerializable("init_model") as? ZWalletActivity.InitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_wallet_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)
        val subtitle = view.findViewById<TextView>(R.id.subtitle)
        // No amount is sent for the dashboard. countryId is null when the SDK has no country or
        // its value is not a whole number.
        val request = ZWalletApiRequestData(
            countryId = PaymentsSdk.globalCountryId?.toIntOrNull(),
            serviceType = PaymentsSdk.globalServiceType,
            postbackParams = initModel?.postBody,
        )
        // Tied to the view's lifecycle, so the fetch is cancelled when the view goes and never
        // writes into views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null walletFetcher or a failed call gives a null page, and so the generic error.
            // Cancellation is rethrown so the coroutine stops.
            val page = runCatching { PaymentsSdk.walletFetcher?.fetchDashboard(request) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (page?.status == "success") {
                title.text = page.header?.title?.text
                subtitle.text = page.header?.subtitle?.text
                // Only the first header button is used; with no button, the amount field and the
                // add-money button are not made visible.
                page.header?.buttonList?.firstOrNull()?.let { showAddMoney(view, it.text) }
            } else {
                title.text = page?.message ?: getString(R.string.error_generic)
            }
        }
    }

    private fun showAddMoney(view: View, text: String?) {
        val amount = view.findViewById<EditText>(R.id.amount_input).apply { visibility = View.VISIBLE }
        view.findViewById<ZButton>(R.id.add_money_button).apply {
            visibility = View.VISIBLE
            this.text = text
            setOnClickListener {
                // The amount is the trimmed input, with no check: " 500 " goes as "500", and an
                // empty field as "".
                val model = ZWalletActivity.InitModel(ZWalletPageType.ADD_MONEY, postBody = initModel?.postBody,
                    deeplinkQueryParams = hashMapOf("amount" to amount.text.toString().trim()))
                startActivity(Intent(requireContext(), ZWalletActivity::class.java).putExtra(ZWalletActivity.KEY_CONFIG, model))
            }
        }
    }
}
