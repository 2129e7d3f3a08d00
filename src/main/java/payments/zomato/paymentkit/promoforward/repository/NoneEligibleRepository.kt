/*
 * Holds the three LiveData results that the init, add-wallet and link-wallet callbacks write into.
 * For each result, the public MutableLiveData is what the callbacks call setValue on. The matching
 * LiveData property is a read-only view of that same object for observers. No request is made from
 * here.
 */
package payments.zomato.paymentkit.promoforward.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse

class NoneEligibleRepository {
    val initResultLiveData: LiveData<Resource<InitSdkResponse.CountryDetailsResponse>>
        get() = initResult
    val initResult = MutableLiveData<Resource<InitSdkResponse.CountryDetailsResponse>>()

    val addWalletResultLiveData: LiveData<Resource<GSONGenericAddWalletResponse>>
        get() = addWalletResult
    val addWalletResult = MutableLiveData<Resource<GSONGenericAddWalletResponse>>()

    val linkWalletResultLiveData: LiveData<Resource<GsonGenericLinkWalletResponse>>
        get() = linkWalletResult
    val linkWalletResult = MutableLiveData<Resource<GsonGenericLinkWalletResponse>>()
}
