/*
 * Turns the result of the payment-methods request into a Resource on the repository's
 * paymentOptionsResult. A successful response with a body becomes data. A network failure, an
 * error status or a missing body becomes an error. Nothing in this class sets loading, so whatever
 * starts the request must do that itself.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse

import retrofit2.Call
import retrofit2.Response

class PaymentOptionsResponseCallback(private val repository: PaymentOptionsRepository) :
    APICallback<ApiResponse2<PaymentMethodsResponse>>() {
    override fun onFailureImpl(
        call: Call<ApiResponse2<PaymentMethodsResponse>>?,
        e: Throwable?
    ) {
        repository.paymentOptionsResult.setValue(Resource.buildErrorResource())
    }

    override fun onResponseImpl(
        call: Call<ApiResponse2<PaymentMethodsResponse>>,
        response: Response<ApiResponse2<PaymentMethodsResponse>>
    ) {
        if (response.isSuccessful && response.body() != null) {
            repository.paymentOptionsResult.setValue(Resource.buildDataResource(response.body()!!))
        } else {
            // The failure handler accepts a null call and a null throwable and reads neither.
            onFailureImpl(call, null)
        }
    }
}
