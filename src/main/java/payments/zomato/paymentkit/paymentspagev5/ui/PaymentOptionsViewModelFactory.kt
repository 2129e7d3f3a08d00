/*
 * Builds the fragment's view model with a repository whose PaymentsApi is created by
 * RetrofitHelper under "payments_network". create ignores modelClass and always returns
 * PaymentsOptionsViewModelImpl, so the fragment's initModel must be set before the first request,
 * or the !! throws.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.paymentspagev5.api.PaymentsApi
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsRepository
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl

class PaymentOptionsViewModelFactory(private val fragment: PaymentOptionsFragment): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentsOptionsViewModelImpl(repository = PaymentsOptionsRepository(
        paymentsApi = RetrofitHelper.createService(
            PaymentsApi::class.java,
            "payments_network"
        ),
    ),
        initModel = fragment.initModel!!
    ) as T
}
