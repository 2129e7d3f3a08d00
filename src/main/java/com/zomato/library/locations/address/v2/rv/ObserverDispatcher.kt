/*
 * Turns LiveData changes into screen updates for three unrelated screens, with kind fixing how
 * target, extra and the value are cast. Kind 0 shows or clears an address field's error; kind 1
 * starts a wallet top-up payment once an order id arrives; any other kind drives a verification
 * dialog from a Resource status. The casts are unchecked, so kind, target, extra and the observed
 * data must match or onChanged throws.
 */
package com.zomato.library.locations.address.v2.rv

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.ui.lib.utils.AnimationUtility
import payments.zomato.paymentkit.databinding.TopUpWalletBinding
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper
import payments.zomato.paymentkit.topupwallet.view.PaymentStatusListener
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog
import payments.zomato.paymentkit.verification.view.PaymentVerificationActivity

// One observer class shared by several screens; `kind` selects the behaviour.
class ObserverDispatcher(private val kind: Int, val target: Any, val extra: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0: target is an AddressFieldViewHolder, extra its nullable
            // AddressFieldViewModel; only true shows the error, while false and null clear it.
            0 -> {
                val holder = target as AddressFieldViewHolder
                val state = extra as AddressFieldViewModel?
                val result = value as Boolean?
                if (result == true) {
                    val editAddress = holder.view.editAddress
                    // The error view is looked up only after the error is set, and a missing view
                    // just skips the shake.
                    editAddress.isErrorEnabled = true
                    editAddress.error = state?.field?.errorText
                    val errorView = editAddress.findViewById<View>(R.id.textinput_error)
                    errorView?.let { AnimationUtility.animateView(it) }
                } else {
                    holder.view.editAddress.apply {
                        error = null
                        isErrorEnabled = false
                    }
                }
            }
            // Kind 1: a null order id does nothing; a non-null one is stored on the activity
            // before the requests read it back.
            1 -> {
                val activity = target as TopUpWalletActivity
                val binding = extra as TopUpWalletBinding
                val orderId = value as String?
                if (orderId != null) {
                    activity.orderId = orderId
                    val editText = binding.amountInputField.editText
                    val amount = (editText?.text).toString()
                    val preOrderRequest = PreOrderPaymentRequest(amount)
                    val postOrderRequest = PostOrderPaymentRequest(activity.orderId, "", "")
                    val paymentsFunctions = activity.paymentsFunctions
                    val paymentInstrument = activity.paymentInstrument
                    val listener = PaymentStatusListener(activity)
                    paymentsFunctions.initSdk()
                    // The payment runs in the activity's context.
                    val context = activity
                    // Order id and hash come from the post-order object, amount and the other
                    // order details from the pre-order object built from the typed amount alone,
                    // service type and country from paymentsFunctions, and the retain flag from
                    // the instrument.
                    val paymentRequest = PaymentRequest(
                        postOrderRequest.orderId,
                        preOrderRequest.amount,
                        postOrderRequest.paymentsHash,
                        preOrderRequest.phone,
                        preOrderRequest.cityId,
                        preOrderRequest.address,
                        preOrderRequest.cityName,
                        preOrderRequest.promoCode,
                        preOrderRequest.email,
                        preOrderRequest.resCFT,
                        preOrderRequest.credits,
                        paymentsFunctions.serviceType,
                        paymentsFunctions.countryId,
                        preOrderRequest.gatewayInfo,
                        mandateRegistration = preOrderRequest.mandateRegistration,
                        mandateConfig = preOrderRequest.mandateConfig,
                        isNoCvvFlow = preOrderRequest.isNoCvvFlow,
                        shouldRetainPaymentMethod = paymentInstrument.shouldRetainPaymentMethod,
                        paymentsConfigParams = postOrderRequest.paymentsConfigParams
                    )
                    // Status updates reach the activity through PaymentStatusListener; the map
                    // passed is new and empty.
                    payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry.FUNCTIONALITY_FACTORY.startPaymentFlow(context, paymentRequest, paymentInstrument, listener, HashMap(), null)
                }
            }
            else -> {
                // Any other kind: target is an optional ConfirmDialog, extra the verification
                // activity; a null value fails the Resource cast.
                val dialog = target as ConfirmDialog?
                val activity = extra as PaymentVerificationActivity
                val result = value as Resource<*>
                when (result.status) {
                    Resource.Status.LOADING -> {
                        dialog?.binding?.progressBar?.visibility = View.VISIBLE
                    }
                    // Success and error end the same way: the view model is told, the progress bar
                    // is hidden, the dialog is dismissed and the activity finishes. A null dialog
                    // skips only the dialog steps, and other statuses change nothing.
                    Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                        activity.verificationViewModel.onVerificationResult()
                        dialog?.binding?.progressBar?.visibility = View.GONE
                        dialog?.dismiss()
                        activity.finishWithResult()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
