/*
 * Exposes the repository's sign-up and add-wallet results as screen states and starts the sign-up
 * fetch. Both states are LiveData map transformations. A mapping therefore runs only while the
 * activity observes it, and each new repository value yields a fresh state.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import okhttp3.FormBody
import payments.zomato.paymentkit.creditlinewallet.repository.CreditLineSignUpCallback
import payments.zomato.paymentkit.creditlinewallet.repository.CreditLineWalletRepository

class CreditLineWalletViewModel(val repository: CreditLineWalletRepository, res: Resources) : ViewModel() {

    // Maps the repository's network resources to screen states.
    val creditLineResult = repository.creditLineResultData.map { resource ->
        val creditLineData = resource.data
        when {
            resource.status == Resource.Status.LOADING -> CreditLineSignUpState.Idle
            // A success without data is treated like a failure and shows the error view.
            resource.status == Resource.Status.SUCCESS && creditLineData != null ->
                CreditLineSignUpState.Loaded(creditLineSignUpData = creditLineData)
            else -> CreditLineSignUpState.Dismissed
        }
    }

    val addWalletResult = repository.addWalletResultData.map { resource ->
        val walletData = resource.data
        val wallet = walletData?.getzWallet()
        when {
            resource.status == Resource.Status.LOADING -> CreditLineWalletState.Loading
            // Both the response and its zWallet must be present; a success that lacks either
            // becomes an Error.
            resource.status == Resource.Status.SUCCESS && walletData != null && wallet != null ->
                CreditLineWalletState.Success(
                    wallet = wallet,
                    walletMessage = walletData.message
                )
            else -> CreditLineWalletState.Error(
                resource.message ?: res.getString(R.string.payments_device_failed_to_add_wallet)
            )
        }
    }

    fun submitSignUp() {
        val body = FormBody.Builder().build()
        // Loading is posted before enqueuing so the screen enters Idle first. If
        // paymentMethodsRepository is null, nothing is sent and the screen stays in Idle.
        repository.creditLineResult.value = Resource.loading()
        repository.paymentMethodsRepository?.getCreditLineSignupData(body)?.enqueue(
            CreditLineSignUpCallback(repository)
        )
    }
}
