package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.databinding.FragmentZomatoPayV3CartSdkBinding
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.CartCuratorImpl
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
        val vm = ViewModelProvider(this, ZomatoPayV3CartViewModelImpl.Factory(CartRepositoryImpl(fetcher, initModel), CartCuratorImpl(), paymentView, CommonPromoHelper()))
            .get(ZomatoPayV3CartViewModelImpl::class.java)
        paymentView.setCoroutineScope(vm)
        cartViewModel = vm
        val adapter = UniversalAdapter(UniversalRendererUtils.getRendererList(null, listOf(ImageTextViewRendererType35())))
        binding.toolbarItemsRecycler.layoutManager = LinearLayoutManager(view.context)
        binding.toolbarItemsRecycler.adapter = adapter
        binding.etCoupon.setInteraction(object : ZInputTextType4.Interaction {
            override fun onAmountTextChanged(data: FormFieldData?) = vm.onAmountTextChanged(data)
            override fun onEditButtonClick(clickAction: ActionItemData?) = vm.handleClickAction(clickAction)
        })
        vm.getToolbarLiveData().observe(viewLifecycleOwner) {
            binding.toolbarTitleView.text = it.first?.titleData?.text
            binding.toolbarTv.text = it.first?.subtitleData?.text
        }
        vm.getInputAmountLiveData().observe(viewLifecycleOwner) { data: InputTextDataType4? -> binding.etCoupon.setData(data) }
        vm.getItemsLiveData().observe(viewLifecycleOwner) { adapter.submitList(it.first) }
        vm.getBottomButtonLD().observe(viewLifecycleOwner) { data: ButtonData? ->
            binding.bottomSubmitButton.setButtonData(data)
            binding.bottomSubmitButton.visibility = if (vm.shouldHidePaymentButton()) View.GONE else View.VISIBLE
        }
        binding.bottomSubmitButton.setOnClickListener { onCartButtonClicked() }
        vm.getOverlayLiveData().observe(viewLifecycleOwner) { binding.nitroOverlay.setItem(it) }
        vm.getToastLiveData().observe(viewLifecycleOwner) { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
        vm.getPaymentFailureEvent().observe(viewLifecycleOwner) {
            binding.titleView.text = listOfNotNull(it?.title, it?.message).joinToString("\n")
        }
        // The placed order's post-payment action (its pay status page) goes to the kit's click handler.
        vm.getPaymentActionLiveData()?.observe(viewLifecycleOwner) { DiningClickActionHandler.handleClickAction(it, activity) }
        if (savedInstanceState == null) vm.loadCart(HashMap())
    }

    /** The cart button's tap (the merged PermissionClickListener case 20) pays. */
    fun onCartButtonClicked() {
        hideKeyboard()
        cartViewModel.onPayClicked()
    }

    fun hideKeyboard() {
        val view = view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object ZomatoPayCartCompanion {}
}
