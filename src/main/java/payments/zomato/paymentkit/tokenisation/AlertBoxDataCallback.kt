/*
 * Turns the alert box data call's outcome into a Resource on the repository's alertBoxData. A
 * successful response whose body and data are both present gives a success. A transport failure,
 * an HTTP error, a missing body or missing data gives an error.
 */
package payments.zomato.paymentkit.tokenisation

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

class AlertBoxDataCallback(val repository: CardTokenisationRepository) : APICallback<ApiResponse2<AlertBoxDataResponse>>() {

    override fun onFailure(call: Call<ApiResponse2<AlertBoxDataResponse>>?, e: Throwable?) {
        // The throwable's message, if any, becomes the error text; calls from onResponse pass
        // null, so those errors carry no message.
        repository.alertBoxData.setValue(Resource.error(e?.message))
    }

    override fun onResponse(call: Call<ApiResponse2<AlertBoxDataResponse>>,
                            response: Response<ApiResponse2<AlertBoxDataResponse>>) {
        if (response.isSuccessful && response.body() != null) {
            // The elvis branch sends a response with no data to onFailure, so the result is an
            // error rather than a success holding null.
            response.body()!!.getData()?.let {
                repository.alertBoxData.setValue(Resource.success(it))
            } ?: onFailure(call, null)
        } else {
            onFailure(call, null)
        }
    }
}
