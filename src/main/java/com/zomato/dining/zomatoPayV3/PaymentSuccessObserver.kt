package com.zomato.dining.zomatoPayV3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentSuccessObserver(
    private val viewModel: ZomatoPayV3CartViewModelImpl,
    private val resultLiveData: MediatorLiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as PaymentResult?
        viewModel.apply {
            // The order is no longer in progress once payment succeeds, so this flag is cleared
            // before tracking.
            isPlacingOrder = false
            // The amount comes from the cart response's payment data and is empty when that data
            // is absent.
            ZomatoPayTrackingHelper.trackCartPaySuccess(
                "",
                paymentHelper.getPaymentType().orEmpty(),
                inputText.orEmpty(),
                repository.getCartPageResponse()?.paymentSdkData?.amount.orEmpty(),
                true,
                ZomatoPayV3CartViewModelImpl.paymentSdkVersion,
                null,
                null,
                repository.getCartPageResponse()
            )
            // The result is cleared only after tracking has read the cart response.
            resultLiveData.value = null
        }
    }
}
