/*
 * On each change, clears the view model's order-placing flag and reports a successful cart payment
 * with the selected method, the typed amount and the cart amount. It then resets the result
 * LiveData to null.
 */
package com.zomato.dining.zomatoPayV3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentSuccessObserver(
    private val viewModel: ZomatoPayV3CartViewModelImpl,
    private val resultLiveData: MediatorLiveData<ZTextData>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Throws for a non-null value that is not a PaymentResult; the result is otherwise unused.
        value as PaymentResult?
        viewModel.apply {
            isPlacingOrder = false
            ZomatoPayTrackingHelper.trackCartPaySuccess(
                "",
                paymentHelper.getSelectedPaymentMethodType().orEmpty(),
                inputAmount.orEmpty(),
                repo.getCartResponse()?.paymentSdkData?.amount.orEmpty(),
                true,
                getPaymentSdkVersion(),
                null,
                null,
                repo.getCartResponse()
            )
            resultLiveData.value = null
        }
    }
}
