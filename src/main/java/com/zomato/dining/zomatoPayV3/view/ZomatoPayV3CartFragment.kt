package com.zomato.dining.zomatoPayV3.view

import com.zomato.android.zcommons.utils.LiveDataObserver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.databinding.FragmentZomatoPayV3CartSdkBinding
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.diningOfferWall.view.DiningOfferWallActivity
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.dining.zomatoPayV3.CartCurator
import com.zomato.dining.zomatoPayV3.CartCuratorImpl
import com.zomato.dining.zomatoPayV3.ZomatoPayV3SpacingConfiguration
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.dining.zomatoPayV3.network.CartRepository
import com.zomato.dining.zomatoPayV3.ZomatoPayV3Api
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModel
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.dining.zomatoPayV3.network.CartRepositoryImpl
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3FetcherImpl
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2CartPaymentViewImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.utils.UniversalRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import com.zomato.android.zcommons.anim.DineActionProgressView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZProgressBar
import java.lang.ref.WeakReference

/**
 * The pay cart page (ZomatoPayV3CartActivity hosts it with its "init_model"): the amount to pay,
 * the cart's snippets and the pay button, driven by its view model.
 */
class ZomatoPayV3CartFragment : BaseFragment() {

    /** What the hosting activity does for the page. */
    interface CartActivityListener {
        fun finishActivity()
    }

    lateinit var binding: FragmentZomatoPayV3CartSdkBinding

    /**
     * The page's view model: ZomatoPayV3CartViewModelImpl, made by its Factory from the cart's
     * repository, curator, payment view and promo helper.
     */
    lateinit var cartViewModel: ZomatoPayV3CartViewModel

    /** The cart's rows (the bill's breakdown and the offers row). */
    lateinit var adapter: UniversalAdapter

    /** The cart's curator and repository, which the view model is made with (CartResultObserver reads them again). */
    val cartCuratorLazy: Lazy<CartCurator> = lazy { CartCuratorImpl() }
    lateinit var cartRepositoryLazy: Lazy<CartRepository>

    /** Whether the collapsed toolbar shows, as the app bar's offset last set it. */
    var toolbarVisible = false

    /** The amount box's interaction: a typed amount and its edit button go to the view model. */
    var interaction: ZInputTextType4.Interaction? = null

    /** Posts the page's delayed dismissal (CartEventObserver). */
    var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zomato_pay_v3_cart_sdk, container, false)
        return binding.root
    }

    /**
     * Builds the view model on the cart's calls (the restaurant and amount of the init model), then
     * shows the amount box, the bill's breakdown and the pay button it gives, and what a payment
     * ended in; a typed amount goes to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initModel = arguments?.getSerializable("init_model") as? ZomatoPayV3InitModel
        val fetcher = ZomatoPayV3FetcherImpl(RetrofitHelper.createService(ZomatoPayV3Api::class.java, "DiningSdk"))
        val paymentView = ZomatoPayV2CartPaymentViewImpl(WeakReference(requireActivity()), fetcher)
        cartRepositoryLazy = lazy { CartRepositoryImpl(fetcher, initModel) }
        val vm = ViewModelProvider(this, ZomatoPayV3CartViewModelImpl.Factory(cartRepositoryLazy.value, cartCuratorLazy.value, paymentView, CommonPromoHelper()))
            .get(ZomatoPayV3CartViewModelImpl::class.java)
        paymentView.setCoroutineScope(vm)
        cartViewModel = vm
        // A row's tap runs its action; the offer wall's (open_dining_offer_wall) refreshes the cart with the code picked there.
        val rowTap = object : ImageTextSnippetType35View.ImageTextSnippetType35ViewInteraction {
            override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) = vm.handleClickAction(type?.clickAction, PROMO_PICKED)
        }
        val adapter = UniversalAdapter(UniversalRendererUtils.getRendererList(null, listOf(ImageTextViewRendererType35(rowTap))))
        this.adapter = adapter
        binding.toolbarItemsRecycler.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(view.context, 1, spanLayoutConfigProvider = CartItemProvider(this@ZomatoPayV3CartFragment))
            this.adapter = adapter
            addItemDecoration(SpacingItemDecoration(ZomatoPayV3CartSpacingProvider(this@ZomatoPayV3CartFragment)))
            addItemDecoration(SpacingItemDecoration(ZomatoPayV3SpacingConfiguration(CommonsHomeSpacingConfigurationProvider(adapter = adapter), adapter)))
            addItemDecoration(BorderDecoration(ZomatoPayV3CartBorderProvider(this, this@ZomatoPayV3CartFragment)))
            addItemDecoration(BaseDecoration(ZomatoPayV3CartRecyclerStyleProvider(this, this@ZomatoPayV3CartFragment)))
            addOnScrollListener(CartScrollListener(this@ZomatoPayV3CartFragment))
        }
        // The toolbar shows once the header has collapsed past its own height.
        binding.toolbarView.post {
            binding.appBar.addOnOffsetChangedListener(CartAppBarOffsetListener(binding.toolbarView.height.coerceAtLeast(1), this))
        }
        interaction = object : ZInputTextType4.Interaction {
            override fun onAmountTextChanged(data: FormFieldData?) = vm.onAmountTextChanged(data)
            override fun onEditButtonClick(clickAction: ActionItemData?) = vm.handleClickAction(clickAction)
        }
        vm.getToolbarLiveData().observe(viewLifecycleOwner, ZomatoPayV3CartObserver(2, this))
        vm.getInputAmountLiveData().observe(viewLifecycleOwner, LiveDataObserver(1, this, vm))
        vm.getItemsLiveData().observe(viewLifecycleOwner, com.zomato.dining.zomatoPayV3.CartLiveDataObserver(vm, this, 1))
        vm.getBottomButtonLD().observe(viewLifecycleOwner) { data: ButtonData? ->
            binding.bottomSubmitButton.setButtonData(data)
            binding.bottomSubmitButton.visibility = if (vm.shouldHidePaymentButton()) View.GONE else View.VISIBLE
        }
        binding.bottomSubmitButton.setOnClickListener { onCartButtonClicked() }
        vm.getOverlayLiveData().observe(viewLifecycleOwner) { binding.nitroOverlay.setItem(it) }
        // While a payment is placed and its status awaited, the pay button shows its loader; the payment's end (paid: PaymentSuccessObserver) clears it.
        vm.getPlaceOrderInProgressLiveData().observe(viewLifecycleOwner) { binding.bottomSubmitButton.showLoader(it != null) }
        // A payment started takes the focus off the cart's text inputs; the payment's dismiss event closes the page.
        vm.getPaymentInitiatedLiveData().observe(viewLifecycleOwner, CartEventObserver(0, this))
        vm.getDismissEvent().observe(viewLifecycleOwner, CartEventObserver(1, this))
        vm.getToastLiveData().observe(viewLifecycleOwner) { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
        // A failed payment shows its reason with retry and change buttons over the bottom bar.
        vm.getPaymentFailureEvent().observe(viewLifecycleOwner, ZomatoPayV3CartObserver(0, this))
        // The server's ribbon under the page, and the countdown before a payment the server asks to confirm.
        vm.getRibbonLiveData().observe(viewLifecycleOwner, CartRibbonObserver(1, this))
        vm.getPlaceOrderProgressLiveData().observe(viewLifecycleOwner, CartRibbonObserver(0, this))
        // The placed order's post-payment action (its pay status page) and the cart's other actions: a dialog, an alert or the kit's click handler.
        vm.getPaymentActionLiveData()?.observe(viewLifecycleOwner, CartActionObserver(1, this))
        vm.getActionLiveData().observe(viewLifecycleOwner, CartActionObserver(1, this))
        vm.getTopStickySnippetLiveData().observe(viewLifecycleOwner, CartActionObserver(2, this))
        // The offer wall of the restaurant the action's post body names; its picked code comes back (3939) to the view model.
        vm.getPromoInitLiveData().observe(viewLifecycleOwner) { model ->
            CartResultObserver(0, this).onChanged(DiningOfferWallActivity.newIntent(requireContext(), model) to 3939)
        }
        if (savedInstanceState == null || vm.repo.getCartResponse() == null) vm.loadCart(HashMap())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cartViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /** The cart button's tap (the merged PermissionClickListener case 20) pays. */
    fun onCartButtonClicked() {
        hideKeyboard()
        cartViewModel.onPayClicked()
    }

    /** The dialog of snippets a cart action opened (CartActionObserver), while it shows. */
    var snippetDialog: com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment? = null

    /** The cart's top sticky snippet: its rows head the cart's list (none leaves the list as it is). */
    fun renderSnippet(snippet: com.zomato.ui.lib.snippets.SnippetResponseData?) {
        val rows = com.zomato.dining.commons.ui.DiningItemMapper.mapItems(listOfNotNull(snippet))
        if (rows.isNotEmpty()) adapter.submitItems(rows + adapter.items.filterNot { it in rows }, true)
    }

    /** The countdown before a confirmed payment, over the bottom bar (CartRibbonObserver). */
    var dineActionView: Lazy<DineActionProgressView> = newDineActionView()

    private fun newDineActionView(): Lazy<DineActionProgressView> = lazy {
        val root = requireView()
        DineActionProgressView(WeakReference(root.findViewById(R.id.progress_title)), WeakReference(root.findViewById<ZProgressBar>(R.id.progress_bar)),
            WeakReference(root.findViewById(R.id.progress_cancel)), WeakReference(binding.stickyBottomButton), WeakReference(root.findViewById(R.id.progress_container)))
    }

    /** The corner radius that the ribbon's outline and the amount card share. */
    val cornerRadius: Float
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius).toFloat()

    fun setCornerRadius(radius: Float) {
        binding.cardContainer.radius = radius
    }

    /** What the shimmer view shows: while the cart loads, and at rest. */
    val shimmerState = View.VISIBLE
    val defaultState = View.GONE

    fun updateState(state: Int) {
        binding.shimmerView.visibility = state
    }

    /** The loading shimmer starts from the top of its layout. */
    fun prepareShimmer() {
        binding.shimmerView.scrollTo(0, 0)
    }

    /** The failure frame's buttons: pay again, or pick another way to pay. */
    fun retryPayment() {
        binding.bottomFrame.visibility = View.GONE
        cartViewModel.retryPayment()
    }

    fun changePayment() {
        binding.bottomFrame.visibility = View.GONE
        cartViewModel.onChangePaymentMethodClicked()
    }

    /** Closes the page through its hosting activity. */
    fun dismissPage() {
        (activity as? CartActivityListener)?.finishActivity()
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        dineActionView = newDineActionView()
        super.onDestroyView()
    }

    fun hideKeyboard() {
        val view = view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object ZomatoPayCartCompanion {
        /** What a promo code picked on the offer wall does: the cart is refreshed with it as its "promo_code". */
        val PROMO_PICKED = ActionItemData("gdp_refresh_cart", ZomatoPayRefreshCartActionData(formKey = "promo_code"))
    }
}
