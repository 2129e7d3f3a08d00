/*
 * Builds the retry sheet's view model for a ViewModelProvider. It creates a RetryV2Api service
 * through RetrofitHelper under the "payments_network" key, wraps it in a RetryV2Repository, and
 * passes that with the fragment's initModel to RetryV2ViewModelImpl.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.retryv2.api.RetryV2Api
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2Repository
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2ViewModelImpl

class RetryViewModelFactory(val fragment: RetryV2BottomSheetFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val apiService = RetrofitHelper.createService(RetryV2Api::class.java, "payments_network")
        val repository = RetryV2Repository(apiService)
        
        // The unchecked cast returns this RetryV2ViewModelImpl whatever modelClass is requested.
        @Suppress("UNCHECKED_CAST")
        return RetryV2ViewModelImpl(repository, fragment.initModel) as T
    }
}
