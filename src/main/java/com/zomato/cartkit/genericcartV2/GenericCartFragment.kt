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
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.anim.DineActionProgressHandler
import com.zomato.cartkit.databinding.GenericCartFragmentBinding
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.UniversalRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper

/**
 * The generic cart page. Its caller hands it the page's url ("page_url") and the cart's id
 * ("cart_id"); it fetches the page on the app's network, shows the cart's items, and its checkout
 * button runs the page's checkout action: adding or changing the payment method opens the payment
 * kit's options page (the kit as the app set it up), and the method picked goes with the next
 * fetch of the page. The refreshes that reach it (CartObserver case 0) go to its view model.
 */
class GenericCartFragment : Fragment() {
    var viewModel: GenericCartViewModel? = null

    /** The cart's dine action progress (DispatchingObserver case 4 binds its data). */
    lateinit var dineActionProgressHandler: DineActionProgressHandler

    var binding: GenericCartFragmentBinding? = null
    private var paymentKit: PaymentKitHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GenericCartFragmentBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val api = RetrofitHelper.createService(GenericCartApi::class.java, "MxDining")
        val vm = ViewModelProvider(this, LambdaViewModelFactory { GenericCartViewModel(api, args.getString("page_url").orEmpty()) })
            .get(GenericCartViewModel::class.java)
        viewModel = vm
        args.getString("cart_id")?.let { vm.params["cart_id"] = it }
        val adapter = UniversalAdapter(UniversalRendererUtils.getRendererList(null, listOf(ImageTextViewRendererType35())))
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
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
        }
        if (savedInstanceState == null) vm.refreshCart(true)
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
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PAYMENT_OPTIONS || resultCode != Activity.RESULT_OK || data == null) return
        val instrument = paymentKit?.parsePaymentInstrument(data) ?: return
        viewModel?.run {
            params["payment_method_type"] = instrument.paymentMethodType
            params["payment_method_id"] = instrument.paymentMethodId
            refreshCart(true)
        }
    }

    companion object {
        const val PAYMENT_OPTIONS = 1
    }
}
