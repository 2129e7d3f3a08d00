/*
 * Holds the LiveData that a UPI VPA verification screen observes, such as titles, timer text, tick
 * and resend counts and snippet data, plus the countdown timer that writes into timerText and
 * tickCount; clearing the view model cancels that timer.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.ui.multiimagetext.MultiImageTextSnippetData

class VPAVerificationActivityViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val items = MutableLiveData<List<String>>()
    val message = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val buttonText = MutableLiveData<String>()
    val timerText = MutableLiveData<String>()
    val tickCount = MutableLiveData<Int>()
    var countDownTimer: VerificationCountdownTimer? = null
    val resendCount = MutableLiveData<Int>()
    val errorTextResId = MutableLiveData<Int>()

    val snippetData = MutableLiveData<MultiImageTextSnippetData?>()

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }
}
