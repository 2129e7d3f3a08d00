/*
 * Delivers the result of an add-wallet request to the repository's addWalletResult. A successful
 * response whose body has an addWalletResponse posts success when its status is "success". Any
 * other status posts an error that still carries the response and its message. Every other
 * outcome, including transport failures, posts a bare error.
 */
package payments.zomato.paymentkit.promoforward.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import retrofit2.Call
import retrofit2.Response

class AddWalletCallback(val repository: NoneEligibleRepository) :
    APICallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>() {
    override fun onResponse(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
        response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>
    ) {
        val dataResponse = response.body()?.addWalletResponse
        if (response.isSuccessful && dataResponse != null) {
            if (dataResponse.status == "success") {
                // LiveData.setValue must run on the main thread, so this callback must be
                // delivered there.
                repository.addWalletResult.setValue(Resource.success(dataResponse))
            } else {
                repository.addWalletResult.setValue(Resource.errorWithData(dataResponse, dataResponse.message))
            }
        } else {
            onFailure(call, null)
        }
    }

    override fun onFailure(call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>, t: Throwable?) {
        repository.addWalletResult.setValue(Resource.error())
    }
}
