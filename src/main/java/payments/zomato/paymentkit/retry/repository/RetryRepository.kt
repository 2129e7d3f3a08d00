/*
 * Holds the LiveData that RetryPaymentCallback fills with the retry-methods result; liveData
 * exposes that same object under a star-projected type.
 */
package payments.zomato.paymentkit.retry.repository

import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi

class RetryRepository(val paymentMethodsRepository: PaymentMethodsApi?) {

    val resultLiveData = MutableLiveData<Resource<ApiResponse2<RetryPaymentResponse>>>()

    val liveData: MutableLiveData<*> = resultLiveData
}
