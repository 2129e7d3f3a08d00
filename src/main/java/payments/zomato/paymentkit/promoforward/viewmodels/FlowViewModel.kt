/*
 * Holds a flow type and an untyped payload, and pairs two Bundle event streams with read-only
 * LiveData views of the same instances, so observers can read but not set them.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.commons.common.Event

class FlowViewModel(val flowType: String, val payload: Any?) : ViewModel() {

    val bundleEvent: MutableLiveData<Event<Bundle>> = MutableLiveData()
    val bundleEventView: LiveData<Event<Bundle>> = bundleEvent

    val bundleResult: MutableLiveData<Event<Bundle>> = MutableLiveData()
    val bundleResultView: LiveData<Event<Bundle>> = bundleResult

}
