package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.dining.databinding.FragmentZomatoPayV3CartSdkBinding
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModel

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
     * repository, curator, payment view and promo helper (the repository, curator, fetcher and
     * payment session are in no file yet, so nothing sets it yet).
     */
    lateinit var cartViewModel: ZomatoPayV3CartViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zomato_pay_v3_cart_sdk, container, false)
        return binding.root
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
