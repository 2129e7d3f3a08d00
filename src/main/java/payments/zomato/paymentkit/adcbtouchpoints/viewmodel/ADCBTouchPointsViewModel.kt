package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.camera.camera2.internal.h_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import com.zomato.commons.common.Event
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class ADCBTouchPointsViewModel(
    savedStateHandle: SavedStateHandle,
    val paymentRequest: PaymentRequest,
    val card: ZCard,
    val repository: TouchPointRepository
) : ViewModel() {

    /**
     * Must be set before the last slider position is valued or the mediator can update texts.
     */
    lateinit var touchPointPageData: TouchPointData

    private val _points = MutableLiveData<String>()
    val points: LiveData<String> = _points

    private val _amountText = MutableLiveData<String>()
    val amountText: LiveData<String> = _amountText

    private val _feeText = MutableLiveData<String>()
    val feeText: LiveData<String> = _feeText

    private val _usedText = MutableLiveData<String>()
    val usedText: LiveData<String> = _usedText

    private val _balanceText = MutableLiveData<String>()
    val balanceText: LiveData<String> = _balanceText

    private val _payableText = MutableLiveData<String>()
    val payableText: LiveData<String> = _payableText

    private val _remarkText = MutableLiveData<String>()
    val remarkText: LiveData<String> = _remarkText

    private val _creditText = MutableLiveData<String?>()
    val creditText: LiveData<String?> = _creditText

    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _enabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = _enabled

    private val _navigate = MutableLiveData<Event<Unit>>()
    val navigate: LiveData<Event<Unit>> = _navigate

    private val _payableAmount = MutableLiveData<Float>()
    val payableAmount: LiveData<Float> = _payableAmount

    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    val savedProgress = savedStateHandle.b<Int>(PROGRESS_KEY)

    val progressMediator = MediatorLiveData<Int>().apply {
        addSource(savedProgress, Observer<Int?> { value ->
            if (this@ADCBTouchPointsViewModel::touchPointPageData.isInitialized) {
                // A null saved position throws here once page data is set.
                val payable = calculatePayableAmount(value!!)
                val payableConverted =
                    kotlin.math.a_2.d((PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits) - payable) * 100.0) / 100.0f

                // Enabled when nothing is redeemed or the redemption reaches minLimit, e.g. with
                // minLimit 50: 0 and 50 enable, 30 disables.
                _enabled.setValue(payable <= 0 || !(payable < PaymentKitUtils.parseAmount(touchPointPageData.minLimit)))
                _usedText.setValue("${touchPointPageData.currency} $payable")
                _payableText.setValue("${touchPointPageData.currency} $payableConverted")
            }
        })
        f(Observer<Int?> { })
    }

    val touchPointsResult = s.f(repository.liveData, h_2(this, 15))

    // Value of a slider position; the last position redeems the balance, capped at the amount still due
    fun calculatePayableAmount(position: Int): Float {
        // Until the maximum progress is known, every position uses the fixed step of 5.
        val maxProgress = progress.value
        return if (maxProgress == null || position != maxProgress) {
            (position * 5).toFloat()
        } else {
            val maxLimit = PaymentKitUtils.parseAmount(touchPointPageData.balance)
            // Example: 100 due with balance 80 gives 80; 50 due gives 50.
            val amount = (PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits)).let { if (it >= maxLimit) maxLimit else it }
            kotlin.math.a_2.d(amount * 100.0) / 100.0f
        }
    }

    fun refreshPayableAmount() {
        // Throws if no position has been saved yet.
        _payableAmount.setValue(calculatePayableAmount(savedProgress.value!!))
    }

    companion object {
        /**
         * Saved-state key for the slider position; renaming it loses positions saved under the old
         * key.
         */
        const val PROGRESS_KEY = "tp_progress"
    }
}
