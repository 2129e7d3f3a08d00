/*
 * Posts the outcome of a link-wallet request to the repository's linkWalletResult. A successful
 * response with a body becomes success only when linkWalletResponse has status "success".
 * Otherwise it becomes an error carrying that response's message, which is null when
 * linkWalletResponse itself is null. A failed HTTP status or a null body falls through to
 * onFailure, which posts an error with no message.
 */
package payments.zomato.paymentkit.promoforward.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import retrofit2.Call
import retrofit2.Response

class LinkWalletCallback(val repository: NoneEligibleRepository) :
    APICallback<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>() {
    override fun onResponse(
        call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>,
        response: Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val dataResponse = body.linkWalletResponse
                if (dataResponse?.status == "success") {
                    repository.linkWalletResult.setValue(Resource.success(dataResponse))
                } else {
                    repository.linkWalletResult.setValue(Resource.error(dataResponse?.message))
                }
                // Returning here keeps the fall-through onFailure call from posting a second
                // value.
                return
            }
        }
        onFailure(call, null)
    }

    override fun onFailure(
        call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>,
        t: Throwable?
    ) {
        repository.linkWalletResult.setValue(Resource.error())
    }
}
