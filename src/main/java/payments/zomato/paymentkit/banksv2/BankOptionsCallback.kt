package payments.zomato.paymentkit.banksv2

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

/**
 * Turns the bank list call into one Resource for repository.resultSource, so success and every
 * failure reach observers by the same route.
 */
class BankOptionsCallback(val repository: BankOptionsRepository) : APICallback<ApiResponse2<BankOptionsResponse>>() {

    override fun onFailure(call: Call<ApiResponse2<BankOptionsResponse>>?, t: Throwable?) {
        // The throwable is dropped, so the error Resource carries no cause.
        repository.resultSource.setValue(Resource.error())
    }

    override fun onResponse(call: Call<ApiResponse2<BankOptionsResponse>>, response: Response<ApiResponse2<BankOptionsResponse>>) {
        if (response.isSuccessful) {
            response.body()?.let {
                repository.resultSource.setValue(Resource.success(it))
                return
            }
        }

        // Reached when the check fails or the body is null, so those cases give the same error as a
        // network failure.
        onFailure(call, null)
    }

}
