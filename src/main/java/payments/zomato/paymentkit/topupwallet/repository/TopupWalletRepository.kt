package payments.zomato.paymentkit.topupwallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.topupwallet.model.TopupWalletResponse

/**
 * Each request has its own LiveData; callbacks write to the mutable fields while observers read
 * the read-only aliases.
 */
internal class TopupWalletRepository(private val paymentMethodsRepository: PaymentMethodsApi) {
    // top up
    val topupState = MutableLiveData<Resource<TopupWalletResponse?>>()
    val topupStateLive: LiveData<Resource<TopupWalletResponse?>> = topupState

    // generic
    val genericState = MutableLiveData<Resource<GSONGenericResponseObject>>()
    val genericStateLive: LiveData<Resource<GSONGenericResponseObject>> = genericState

}
