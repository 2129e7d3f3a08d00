package com.zomato.cartkit.genericcartV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.anim.DineActionProgressHandler
import com.zomato.cartkit.databinding.GenericCartFragmentBinding
import com.zomato.cartkit.showNoCvvFragment
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.utils.UniversalRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The generic cart page. Its caller hands it the page's url ("page_url") and the cart's id
 * ("cart_id"); it fetches the page on the app's network, shows the cart's items, and its checkout
 * button runs the page's checkout action: adding or changing the payment method opens the payment
 * kit's options page (the kit as the app set it up), and the method picked goes with the next
 * fetch of the page. Placing the order pays with that method ([GenericCartPaymentHelperImpl]: the
 * order placed, its payment's status polled), and the outcome shows in the page's footer. The
 * refreshes that reach it (CartObserver case 0) go to its view model.
 */
class GenericCartFragment : Fragment() {
    var viewModel: GenericCartViewModel? = null

    /** The cart's dine action progress (DispatchingObserver case 4 binds its data). */
    lateinit var dineActionProgressHandler: DineActionProgressHandler

    var binding: GenericCartFragmentBinding? = null
    private var paymentKit: PaymentKitHelper? = null
    var paymentHelper: GenericCartPaymentHelperImpl? = null
    /** The footer's height last added to the bottom container's padding (CartPaddingRunnable). */
    var footerHeight: Int = 0
    val unlockButton: ZUnlockButton? get() = binding?.unlockButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GenericCartFragmentBinding.inflate(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val api = RetrofitHelper.createService(GenericCartApi::class.java, "MxDining")
        val vm = ViewModelProvider(this, LambdaViewModelFactory { GenericCartViewModel(api, args.getString("page_url").orEmpty()) })
            .get(GenericCartViewModel::class.java)
        viewModel = vm
        args.getString("cart_id")?.let { vm.params["cart_id"] = it }
        val session = GenericCartSession("MxDining", GenericCartDataFetcher(api, GenericCartDataFetcher.InitModel(args.getString("cart_id"))))
        val helper = GenericCartPaymentHelperImpl(WeakReference(view.context), session, vm.viewModelScope).also { paymentHelper = it }
        helper.getPaymentFailureEvent().observe(viewLifecycleOwner) { showOutcome(listOfNotNull(it?.title, it?.message).joinToString("\n")) }
        helper.getPaymentResultEvent().observe(viewLifecycleOwner) { showOutcome(it?.message) }
        helper.getIntentEvent().observe(viewLifecycleOwner) { (intent, code) -> intent?.let { startActivityForResult(it, code) } }
        helper.getNoCvvDetails().observe(viewLifecycleOwner) { details ->
            details?.let { showNoCvvFragment(this, childFragmentManager, binding?.noCvvFlowContainer, it) } ?: view.post(NoCvvFlowRunnable(this))
        }
        val adapter = UniversalAdapter(UniversalRendererUtils.getRendererList(null, listOf(ImageTextViewRendererType35())))
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
            it.addItemDecoration(BaseDecoration(CartSnippetHelper(it, adapter)))
        }
        binding?.checkoutButton?.setOnClickListener(CheckoutClickListener(this))
        vm.pageLiveData.observe(viewLifecycleOwner) { resource ->
            binding?.checkoutButton?.setLoading(resource?.status == Resource.Status.LOADING)
            if (resource?.status == Resource.Status.LOADING) return@observe
            val page = resource?.data
            if (page?.status != "success") {
                Toast.makeText(context, page?.message ?: getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                return@observe
            }
            adapter.submitList(RequestHeaders.provider?.curateResults(page.results).orEmpty())
            binding?.checkoutButton?.setText(page.checkoutButtonData?.text)
            page.bottomContainerData?.unlockButton?.let { unlock ->
                binding?.checkoutButton?.visibility = View.GONE
                unlockButton?.visibility = View.VISIBLE
                unlockButton?.data = unlock
                unlockButton?.interaction = GenericCartUnlockListener(this, page.bottomContainerData)
            }
        }
        if (savedInstanceState == null || vm.pageLiveData.value == null) vm.refreshCart(true)
    }

    /** Runs an action of the page: adding or changing the payment method opens the payment options. */
    fun handleActionItem(actionItemData: ActionItemData?) {
        when (actionItemData?.actionType) {
            "add_payment_method", "change_payment_method" -> {
                binding?.checkoutButton?.setLoading(false)
                val kit = paymentKit ?: PaymentKitHelper(
                    requireContext().applicationContext,
                    PaymentsSdk.globalServiceType.orEmpty(),
                    countryId = PaymentsSdk.globalCountryId!!,
                    accessToken = PaymentsSdk.globalAccessToken!!,
                    accessTokenFetcher = PaymentsSdk.globalAccessTokenFetcher!!,
                    paymentsTracker = PaymentsSdk.paymentsTracker,
                    environmentData = PaymentsSdk.environmentData,
                    companyId = PaymentsSdk.globalCompanyId!!
                ).also { paymentKit = it }
                startActivityForResult(kit.createPaymentOptionsIntent(requireActivity(), PaymentMethodRequest(source = "generic_cart")), PAYMENT_OPTIONS)
            }
            "place_order" -> {
                binding?.footerView?.visibility = View.GONE
                paymentHelper?.makePayment()
            }
        }
    }

    /** The payment's outcome (the server's message) in the footer; the bottom container makes room for it. */
    private fun showOutcome(message: String?) {
        binding?.checkoutButton?.setLoading(false)
        binding?.footerView?.let {
            it.text = message
            it.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.post(CartPaddingRunnable(this))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paymentHelper?.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PAYMENT_OPTIONS || resultCode != Activity.RESULT_OK || data == null) return
        val instrument = paymentKit?.parsePaymentInstrument(data) ?: return
        viewModel?.run {
            params["payment_method_type"] = instrument.paymentMethodType
            params["payment_method_id"] = instrument.paymentMethodId
            paymentHelper?.paymentInstrument = instrument
            refreshCart(true)
        }
    }

    companion object {
        const val PAYMENT_OPTIONS = 1

        /** The unlock button's action runs as the page's own actions do. */
        @JvmStatic
        fun handleUnlock(fragment: GenericCartFragment, actionItemData: ActionItemData) = fragment.handleActionItem(actionItemData)
    }
}

/** The unlock's action failed: the slider comes back in place of the loader, at its start. */
suspend fun handleFailureUnlockButton(fragment: GenericCartFragment) = withContext(Dispatchers.Main) {
    fragment.unlockButton?.binding?.let {
        it.loader.visibility = View.GONE
        it.unlockContainer.progress = 0
        it.unlockContainer.visibility = View.VISIBLE
    }
}
