/*
 * Drives a page where the touch points balance pays part of the amount due, through a slider whose
 * positions are steps of 5. When the repository's result succeeds, touchPointsResult stores the
 * page data, fills the fixed texts and the slider's last position, then writes savedProgress.
 * progressMediator reacts to every savedProgress write by pricing that position with
 * calculatePayableAmount and updating the used, payable and enabled values. The mapping in
 * touchPointsResult runs only while something observes it, so the page data and slider texts
 * appear only after that.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import kotlin.math.roundToInt

import payments.zomato.paymentkit.common.PaymentKitUtils
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlin.math.ceil
import kotlin.math.min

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
     * Set only in touchPointsResult's success branch; the mediator checks isInitialized before
     * reading it, and calculatePayableAmount reads it at the last slider position.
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

    /**
     * Holds the slider's last position (its maximum), not the current one, which is savedProgress.
     */
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _enabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = _enabled

    /** Set by the page's submit button (a card whose CVV must be cached again). */
    val navigateSource = MutableLiveData<Event<Unit>>()
    val navigate: LiveData<Event<Unit>> = navigateSource

    private val _payableAmount = MutableLiveData<Float>()
    val payableAmount: LiveData<Float> = _payableAmount

    /** Set by the terms link: the terms page's url. */
    val errorSource = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = errorSource

    /**
     * Current slider position, kept in the SavedStateHandle under PROGRESS_KEY so it is restored
     * with the handle; null until touchPointsResult first succeeds or a saved value exists.
     */
    val savedProgress = savedStateHandle.getLiveData<Int>(PROGRESS_KEY)

    val progressMediator = MediatorLiveData<Int>().apply {
        addSource(savedProgress, Observer<Int?> { value ->
            if (this@ADCBTouchPointsViewModel::touchPointPageData.isInitialized) {
                // The !! needs a non-null write to savedProgress; touchPointsResult always writes
                // at least 0.
                val payable = calculatePayableAmount(value!!)
                // Amount left after credits and redeemed points, rounded to two decimals: amount
                // 150, credits 26.6 and payable 50 give 73.4.
                val payableConverted =
                    ((PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits) - payable) * 100.0).roundToInt() / 100.0f

                // Submit is allowed with nothing redeemed or with at least minLimit redeemed: with
                // minLimit 20, position 3 (15) disables it and position 4 (20) enables it.
                _enabled.setValue(payable <= 0 || !(payable < PaymentKitUtils.parseAmount(touchPointPageData.minLimit)))
                _usedText.setValue("${touchPointPageData.currency} $payable")
                _payableText.setValue("${touchPointPageData.currency} $payableConverted")
            }
        })
        // Kept observed, so the slider's texts follow its position with no view observing them.
        observeForever(Observer<Int?> { })
    }

    /**
     * The touch points call's answer as the page reads it: a page fills the balance and amount due, the slider's last position (steps
     * of 5, the last redeeming what the balance covers), the points and the terms message; the
     * slider then starts at its saved position, or none redeemed.
     */
    val touchPointsResult: LiveData<Resource<TouchPointData>> = repository.liveData.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { data ->
            touchPointPageData = data
            // Example: amount 150 and credits 26.6 give due 123.4; with balance 200, redeemable is
            // 123.4 and the last position is ceil(24.68) = 25. A negative due clamps redeemable to
            // 0.
            val due = PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits)
            val redeemable = min(PaymentKitUtils.parseAmount(data.balance), due).coerceAtLeast(0f)
            _points.value = data.balance
            _balanceText.value = "${data.currency} ${data.balance}"
            _amountText.value = "${data.currency} ${(due * 100.0).roundToInt() / 100.0f}"
            _progress.value = ceil(redeemable / 5f).toInt()
            _message.value = ResourceUtils.getString(R.string.payments_use_adcb_touchpoints)
            // Writing savedProgress, even with its own value, dispatches to the mediator, which
            // now prices the position with the page data in place.
            savedProgress.value = savedProgress.value ?: 0
        }
        // Every resource passes through unchanged, so loading and error states still reach the
        // page; they only skip the field updates.
        resource
    }

    // Value of a slider position; the last position redeems the balance, capped at the amount still due
    fun calculatePayableAmount(position: Int): Float {
        // Until the last position is known, every position is worth position × 5.
        val maxProgress = progress.value
        return if (maxProgress == null || position != maxProgress) {
            (position * 5).toFloat()
        } else {
            val maxLimit = PaymentKitUtils.parseAmount(touchPointPageData.balance)
            // At the last position the value is the due amount capped at the balance: due 123.4
            // and balance 200 give 123.4, where 25 × 5 would give 125.
            val amount = (PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits)).let { if (it >= maxLimit) maxLimit else it }
            (amount * 100.0).roundToInt() / 100.0f
        }
    }

    fun refreshPayableAmount() {
        // Same pricing as the mediator, published as a number; savedProgress must already hold a
        // value, or the !! throws.
        _payableAmount.setValue(calculatePayableAmount(savedProgress.value!!))
    }

    companion object {
        const val PROGRESS_KEY = "tp_progress"
    }
}
