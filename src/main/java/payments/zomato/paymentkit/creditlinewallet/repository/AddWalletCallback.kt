/*
 * Turns the outcome of an add-wallet request into a Resource on the repository's addWalletResult.
 * A response counts as success only when four things hold: it is HTTP-successful, its body has an
 * addWalletResponse, that response reports status "success", and it carries a zWallet. Anything
 * else becomes an error.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import retrofit2.Call
import retrofit2.Response

class AddWalletCallback(val repository: CreditLineWalletRepository) :
    APICallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>() {

    override fun onFailure(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
        t: Throwable?
    ) {
        // Posts an error without passing a message; the view model substitutes its own string
        // resource when the resource carries none.
        repository.addWalletResult.value = Resource.error()
    }

    override fun onResponse(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
        response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>
    ) {
        val responseBody = response.body()
        val addWalletResponse = responseBody?.addWalletResponse

        if (response.isSuccessful && addWalletResponse != null) {
            // The comparison is case-sensitive and a null status counts as failure, so "Success"
            // or a missing status takes the error branch.
            val success = addWalletResponse.status?.equals("success") ?: false
            val zWallet = addWalletResponse.getzWallet()
            if (success && zWallet != null) {
                repository.addWalletResult.value = Resource.success(addWalletResponse)
            } else {
                // The server's message, which may be null, travels with the error so the view
                // model can show it instead of its default text.
                repository.addWalletResult.value = Resource.error(addWalletResponse.message)
            }
        } else {
            // A non-2xx code or a missing body goes through the same path as a network failure,
            // with a null throwable.
            onFailure(call, null)
        }
    }
}
