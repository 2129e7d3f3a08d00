/*
 * Holds the shared LiveData through which the sign-up and add-wallet callbacks hand their results
 * to the view model. The callbacks write the plain fields, and the view model maps the ...Data
 * fields.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse

class CreditLineWalletRepository(val paymentMethodsRepository: PaymentMethodsApi?) {

    val creditLineResult: MutableLiveData<Resource<CreditLineSignUpData>> = MutableLiveData()
    /**
     * This is the same object as creditLineResult, so a write through either name is seen through
     * both.
     */
    val creditLineResultData: MutableLiveData<Resource<CreditLineSignUpData>> = creditLineResult

    val addWalletResult: MutableLiveData<Resource<GSONGenericAddWalletResponse>> = MutableLiveData()
    val addWalletResultData: MutableLiveData<Resource<GSONGenericAddWalletResponse>> = addWalletResult
}
