/*
 * Holds the top-up wallet request states and starts the calls that fill them. Each method marks
 * its LiveData as loading, then queues a call whose callback sets success or error. Without a
 * PaymentMethodsApi, no call is made and the state stays loading.
 */
package payments.zomato.paymentkit.topupwallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import okhttp3.RequestBody
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.topupwallet.model.TopupWalletResponse

internal class TopupWalletRepository(private val paymentMethodsRepository: PaymentMethodsApi?) {
    // top up
    val topupState = MutableLiveData<Resource<TopupWalletResponse?>>()
    val topupStateLive: LiveData<Resource<TopupWalletResponse?>> = topupState

    // generic
    val genericState = MutableLiveData<Resource<GSONGenericResponseObject>>()
    val genericStateLive: LiveData<Resource<GSONGenericResponseObject>> = genericState

    /** Starts a recharge order; without the kit's server nothing is sent. */
    fun initiateRechargeOrder(body: RequestBody) {
        // Assigning value requires the main thread.
        topupState.value = Resource.loading()
        paymentMethodsRepository?.initiateRechargeOrder(body)?.enqueue(TopupWalletCallback(this))
    }

    /** Asks whether a paid recharge order went through. */
    fun completeRechargeOrder(body: RequestBody) {
        genericState.value = Resource.loading()
        // The result lands in genericState through GenericResponseCallback, not in topupState.
        paymentMethodsRepository?.createRChargeOrder(body)?.enqueue(GenericResponseCallback(this))
    }

}
