package payments.zomato.wallet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The wallet's add-money cart (its "init_model" argument says which page): a title with a back
 * button, the cart's rows, a footer button, and the loading, empty and overlay views its observers
 * show and hide. Its view model runs the cart's actions.
 */
open class ZWalletCartFragment : Fragment() {

    var viewModel: WalletCartViewModel? = null
    var handler: Handler? = null
    var adapter: UniversalAdapter? = null
    var backButton: View? = null
    var titleTextView: ZTextView? = null
    var footerButton: ZButton? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var overlayView: View? = null
    var noCvvContainer: View? = null

    val initModel: ZWalletActivity.InitModel?
        get() = arguments?.getSerializable("init_model") as? ZWalletActivity.InitModel

    /** What the cart's actions report back to: its view model, as the cart's observers pass it. */
    val referrer: ActionCallback?
        get() = viewModel as? ActionCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_wallet_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton = view.findViewById(R.id.back_button)
        titleTextView = view.findViewById(R.id.title)
        footerButton = view.findViewById(R.id.footer_button)
        loadingView = view.findViewById(R.id.loading_view)
        emptyView = view.findViewById(R.id.empty_view)
        overlayView = view.findViewById(R.id.overlay_view)
        noCvvContainer = view.findViewById(R.id.no_cvv_container)
        adapter = UniversalAdapter(ArrayList())
        view.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
    }

    fun onRetryClicked() {
        viewModel?.onRetryClicked()
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
