/*
 * PaymentsViewModel holds the handle and payload given at construction and exposes LiveData
 * channels for bank verification results, package intents, wallet invocation and generic Bundle
 * results, state, events and output.
 */
package payments.zomato.paymentkit.paymentszomato.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.models.PackageIntentData
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.verification.data.BankVerificationIM

class PaymentsViewModel(val handle: String, val payload: Any?) : ViewModel() {

    val bankVerificationResult = MutableLiveData<BankVerificationIM>()

    val packageIntentData = MutableLiveData<PackageIntentData>()

    val bundleResult = MutableLiveData<Bundle>()

    val bundleState = MutableLiveData<Bundle>()

    val bundleEvent = MutableLiveData<Bundle>()

    val bundleOutput = MutableLiveData<Bundle>()

    /**
     * Only voidEvent and walletInvokeFlow get read-only LiveData views. The other fields are
     * exposed as MutableLiveData.
     */
    val voidEvent = MutableLiveData<Void>()
    val voidEventView: LiveData<Void> = voidEvent

    val walletInvokeFlow = MutableLiveData<WalletInvokeFlowData>()
    val walletInvokeFlowView: LiveData<WalletInvokeFlowData> = walletInvokeFlow
}
