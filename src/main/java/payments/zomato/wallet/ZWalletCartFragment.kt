/*
 * Binds its views in onViewCreated and takes the view model that WalletCartViewModelFactory builds
 * for this fragment. It attaches one observer to each view-model source: each observer class gets
 * the fragment and an index, and the same class with another index goes on another source. The
 * cart is fetched only after every observer is attached. Taps come back through the cart button
 * callback, retryAction and tryAgainAction, which call onRetryClicked or changePaymentMethod on
 * the view model.
 */
package payments.zomato.wallet

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.anim.DineActionProgressView
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference

/**
 * The wallet's add-money cart (its "init_model" argument says which page): a title with a back
 * button, the cart's rows, a footer button, the amount line, the cart button, the failure view,
 * and the loading, empty and overlay views its observers show and hide. Its view model runs the
 * cart's actions.
 */
open class ZWalletCartFragment : Fragment() {

    /**
     * Null until onViewCreated, and the ?. calls below do nothing before then.
     */
    var viewModel: WalletCartViewModelImpl? = null
    /**
     * When set, its pending callbacks are dropped in onDestroyView.
     */
    var handler: Handler? = null
    var adapter: UniversalAdapter? = null
    var backButton: View? = null
    var titleTextView: ZTextView? = null
    var footerButton: ZButton? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var overlayView: View? = null
    var noCvvContainer: View? = null
    var actionButton: ZButtonWithLoader? = null
    var textContainer: View? = null
    var titleView: ZTextView? = null
    var cartContainer: View? = null
    var cartButton: GenericCartButton? = null
    var failureView: View? = null
    var snackbarView: SnackbarSnippetType3? = null
    var defaultSnackbarView: View? = null
    var nitroOverlay: BaseNitroOverlay<*>? = null
    /**
     * Built on first read, not with the fragment. The lazy block needs the view and cartContainer
     * to be bound, so it must not be read before onViewCreated.
     */
    var progressView: Lazy<DineActionProgressView> = newProgressView()

    private fun newProgressView(): Lazy<DineActionProgressView> = lazy {
        // requireView throws when there is no view, as before onCreateView or after onDestroyView.
        val root = requireView()
        // The views are held through WeakReference, so the progress view does not keep a destroyed
        // view's widgets alive.
        DineActionProgressView(WeakReference(root.findViewById(R.id.progress_title)), WeakReference(root.findViewById<ZProgressBar>(R.id.progress_bar)),
            WeakReference(root.findViewById(R.id.progress_cancel)), WeakReference(cartContainer), WeakReference(root.findViewById(R.id.progress_container)))
    }

    /**
     * Read from the arguments on each use; null when there are none or the value is not an
     * InitModel.
     */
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
        actionButton = view.findViewById(R.id.action_button)
        textContainer = view.findViewById(R.id.text_container)
        titleView = view.findViewById(R.id.amount_title)
        cartContainer = view.findViewById(R.id.cart_container)
        cartButton = view.findViewById(R.id.cart_button)
        failureView = view.findViewById(R.id.failure_view)
        snackbarView = view.findViewById(R.id.snackbar_view)
        defaultSnackbarView = view.findViewById(R.id.default_snackbar_view)
        nitroOverlay = view.findViewById(R.id.nitro_overlay)
        // Starts empty; the rows arrive through the cart items observer.
        adapter = UniversalAdapter(ArrayList())
        view.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        cartButton?.setCartActionListener(WalletCartButtonCallback(this))
        // Scoped to the fragment rather than to its view, so a recreated view gets the same view
        // model and its state, and reloadCart below runs again for it.
        val model = ViewModelProvider(this, WalletCartViewModelFactory(this)).get(WalletCartViewModelImpl::class.java)
        viewModel = model
        // Observers stop with the view's lifecycle, not the fragment's, so a recreated view does
        // not get a second set. An Observer<Any?> fits any LiveData<T>, because observe takes an
        // observer of T or of a supertype.
        fun <T> LiveData<T>.show(observer: Observer<Any?>) = observe(viewLifecycleOwner, observer)
        model.getHeaderDataLD().show(CartTitleObserver(this, 1))
        model.getCartItemsLD().show(CartListObserver(this, 0))
        model.getLoadingLD().show(CartListObserver(this, 1))
        // The no-CVV details and the failure and refresh events come from helper directly, not
        // through the view model's getters.
        model.helper.getNoCvvDetails().show(CartListObserver(this, 2))
        model.getToastMessageEvent().show(CartToastObserver(this, 0))
        model.actionEvent.show(WalletCartActionObserver(this, 0))
        model.getOverlayLD().show(WalletCartActionObserver(this, 1))
        model.getActivityResultEvent().show(WalletCartActionObserver(this, 2))
        model.getBottomButtonLD().show(WalletCartButtonObserver(this, 0))
        model.getTitleTextLD().show(WalletCartButtonObserver(this, 1))
        model.getProgressEvent().show(WalletCartEventObserver(this, 0))
        model.getDismissEvent2().show(WalletCartEventObserver(this, 1))
        // The view model also listens to this event, and rebuilds the cart button from it.
        model.helper.getPaymentFailureEvent().show(WalletCartEventObserver(this, 2))
        model.getProgressLD().show(WalletCartLoaderObserver(this, 0))
        model.getCartButtonLD().show(WalletCartLoaderObserver(this, 1))
        model.getFooterLD().show(WalletCartSnackbarObserver(this, 0))
        model.helper.refreshPageEvent.show(WalletCartSnackbarObserver(this, 1))
        // Called last, so the loading flag and the fetched page reach observers that are already
        // attached.
        model.reloadCart()
    }

    /**
     * Results go on to the view model, which passes them to helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.onActivityResult(requestCode, resultCode, data)
    }

    /** The page is fetched again, with the footer that its snackbar shows. */
    fun refreshSnackbar() {
        viewModel?.reloadCart()
    }

    fun onRetryClicked() {
        viewModel?.onRetryClicked()
    }

    /**
     * The progress view is replaced by an unbuilt one, so the next view builds its own instead of
     * reusing this view's widgets.
     */
    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        progressView = newProgressView()
        super.onDestroyView()
    }
}

/** The failure view's retry: the payment is tried again with the same method. */
fun retryAction(fragment: ZWalletCartFragment): () -> Unit = { fragment.onRetryClicked() }

/** The failure view's other button: another method is picked. */
fun tryAgainAction(fragment: ZWalletCartFragment): () -> Unit = { fragment.viewModel?.changePaymentMethod() }
