/*
 * Turns the card tokenisation call's outcome into a Resource on the repository's
 * cardTokenisationResponseData. A successful response with body and data gives a success holding
 * that data. Any other outcome gives an error.
 */
package payments.zomato.paymentkit.tokenisation

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

class CardTokenisationCallback(val repository: CardTokenisationRepository) : APICallback<ApiResponse2<CardTokenisationResponse>>() {

    override fun onFailure(call: Call<ApiResponse2<CardTokenisationResponse>>?, e: Throwable?) {
        // Unlike the other callbacks, the throwable is not passed on, so every error here carries
        // no message.
        repository.cardTokenisationResponseData.setValue(Resource.error())
    }

    override fun onResponse(call: Call<ApiResponse2<CardTokenisationResponse>>,
                            response: Response<ApiResponse2<CardTokenisationResponse>>) {
        if (response.isSuccessful && response.body() != null) {
            // A body whose getData() is null falls through the elvis to onFailure, so the result
            // is an error.
            response.body()!!.getData()?.let {
                repository.cardTokenisationResponseData.setValue(Resource.success(it))
            } ?: onFailure(call, null)
        } else {
            onFailure(call, null)
        }
    }
}
