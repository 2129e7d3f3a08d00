/*
 * Writes the result of a top-up wallet call into TopupWalletRepository.topupState. An HTTP success
 * whose body carries data becomes a success with that data; other responses and transport failures
 * become errors.
 */
package payments.zomato.paymentkit.topupwallet.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.topupwallet.model.TopupWalletResponse
import retrofit2.Call
import retrofit2.Response

internal class TopupWalletCallback(
    private val repository: TopupWalletRepository,
) :
    APICallback<ApiResponse2<TopupWalletResponse?>?>() {
    override fun onResponse(
        call: Call<ApiResponse2<TopupWalletResponse?>?>,
        response: Response<ApiResponse2<TopupWalletResponse?>?>,
    ) {
        val data = response.body()?.data
        // A successful status with null data also counts as a failure.
        if (response.raw().isSuccessful && data != null) {
            repository.topupState.setValue(Resource.success(data))
        } else {
            // A refusal carries the server's reason; a network error has none.
            repository.topupState.setValue(Resource.error(response.body()?.message))
        }
    }

    override fun onFailure(
        call: Call<ApiResponse2<TopupWalletResponse?>?>,
        t: Throwable?,
    ) {
        // Transport failures carry no message, unlike the error path in onResponse.
        repository.topupState.setValue(Resource.error())
    }

}
