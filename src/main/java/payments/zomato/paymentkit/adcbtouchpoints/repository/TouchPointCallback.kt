/*
 * Turns the answer to the touch-point request into a Resource on the repository's
 * touchPointLiveData. Success carries the inner data, and every failed, rejected or empty answer
 * becomes Resource.error().
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

class TouchPointCallback(val repository: TouchPointRepository) :
    APICallback<ApiResponse2<TouchPointResponse>>() {
    override fun onFailure(call: Call<ApiResponse2<TouchPointResponse>>, t: Throwable?) {
        repository.touchPointLiveData.value = Resource.error()
    }

    override fun onResponse(
        call: Call<ApiResponse2<TouchPointResponse>>,
        response: Response<ApiResponse2<TouchPointResponse>>,
    ) {
        val touchPointResponse = response.body()?.data
        // A reply counts as success only when the HTTP status is successful, the body holds data,
        // its status equals "success" and its own data is not null. Anything else reuses onFailure
        // with a null throwable.
        if (response.raw().isSuccessful && touchPointResponse != null && touchPointResponse.status == "success" && touchPointResponse.data != null) {
            repository.touchPointLiveData.value =
                Resource.success(touchPointResponse.data)
        } else {
            onFailure(call, null)
        }
    }
}
