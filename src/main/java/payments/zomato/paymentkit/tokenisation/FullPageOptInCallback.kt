/*
 * Turns the full page opt-in call's outcome into a Resource on the repository's fullPageOptInData.
 * A successful response with body and data gives a success, and all other outcomes give an error.
 */
package payments.zomato.paymentkit.tokenisation

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

class FullPageOptInCallback(val repository: CardTokenisationRepository) : APICallback<ApiResponse2<FullPageOptInData>>() {

    override fun onFailure(call: Call<ApiResponse2<FullPageOptInData>>?, e: Throwable?) {
        // Errors from onResponse pass a null throwable, so only transport failures give a message.
        repository.fullPageOptInData.setValue(Resource.error(e?.message))
    }

    override fun onResponse(call: Call<ApiResponse2<FullPageOptInData>>, response: Response<ApiResponse2<FullPageOptInData>>) {
        if (response.isSuccessful && response.body() != null) {
            response.body()!!.getData()?.let {
                repository.fullPageOptInData.setValue(Resource.success(it))
            } ?: onFailure(call, null)
        } else {
            onFailure(call, null)
        }
    }
}
