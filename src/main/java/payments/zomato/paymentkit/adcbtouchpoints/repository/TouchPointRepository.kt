/*
 * Holds the API for the touch-point request and the live data its callback fills; liveData returns
 * the same object as touchPointLiveData.
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi

class TouchPointRepository(val api: PaymentMethodsApi?) {
    val liveData: MutableLiveData<Resource<TouchPointData>>
        get() = touchPointLiveData
    val touchPointLiveData: MutableLiveData<Resource<TouchPointData>> = MutableLiveData()
}
