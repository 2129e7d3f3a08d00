/*
 * Turns the wallets response started by PaymentOptionsRepository.wallets into a Resource on
 * walletContainerResult. A successful response becomes data only when the wallet containers inside
 * it are present. Otherwise it becomes an error.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.ZWalletWrapper

import retrofit2.Call
import retrofit2.Response

class WalletContainerCallback(private val repository: PaymentOptionsRepository) :
    APICallback<ZWalletWrapper.Container>() {

    override fun onFailureImpl(
        call: Call<ZWalletWrapper.Container>?,
        e: Throwable?
    ) {
        repository.walletContainerResult.setValue(Resource.buildErrorResource())
    }

    override fun onResponseImpl(
        call: Call<ZWalletWrapper.Container>,
        response: Response<ZWalletWrapper.Container>
    ) {
        val container = response.body()
        // This check is stricter than in the other callbacks. A 200 response whose
        // getWalletWrapper() returns null, or whose wrapper has no containers, still publishes an
        // error.
        if (response.isSuccessful && container?.getWalletWrapper()?.getWalletContainers() != null) {
            repository.walletContainerResult.setValue(Resource.buildDataResource(container))
        } else {
            onFailureImpl(call, null)
        }
    }
}
