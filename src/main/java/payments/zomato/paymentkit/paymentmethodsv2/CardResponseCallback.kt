/*
 * Turns the result of a card request into a Resource on the repository's cardResponseResult. A
 * successful response with a body becomes data, and every other result, including a network
 * failure, becomes an error. LiveData's setValue is used, so these callbacks must run on the main
 * thread.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2

import retrofit2.Call
import retrofit2.Response

class CardResponseCallback(private val repository: PaymentOptionsRepository) :
    APICallback<ApiResponse2<CardResponse>>() {

    override fun onFailureImpl(
        call: Call<ApiResponse2<CardResponse>>?,
        e: Throwable?
    ) {
        repository.cardResponseResult.setValue(Resource.buildErrorResource())
    }

    override fun onResponseImpl(
        call: Call<ApiResponse2<CardResponse>>,
        response: Response<ApiResponse2<CardResponse>>
    ) {
        if (response.isSuccessful && response.body() != null) {
            repository.cardResponseResult.setValue(Resource.buildDataResource(response.body()!!))
        } else {
            // Error status codes and empty bodies go through the failure handler with a null
            // throwable, so they publish the same error.
            onFailureImpl(call, null)
        }
    }
}
