package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import okhttp3.FormBody
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.topupwallet.repository.TopupWalletRepository
import payments.zomato.paymentkit.wallets.ZWallet

/** What the top-up screen's submit button does next. */
enum class SubmitButtonState { PROCEED_TO_ADD_MONEY, CHANGE_PAYMENT_METHOD, ADD_PAYMENT_METHOD }

/**
 * The wallet top-up screen: [wallet] is recharged with the typed amount (at first [amount], what
 * the payment fell short by) through the payment method picked. The screen first fetches the
 * user's default method ([setDefaultPaymentMethodEvent]); submit pays, or opens the payment options
 * while no usable method is picked. A paid recharge order is confirmed with the server, and the
 * screen closes once it succeeded ([messageEvent]).
 */
class TopUpWalletViewModel internal constructor(
    private val repository: TopupWalletRepository,
    private val wallet: ZWallet,
    private val resources: Resources,
    amount: Int,
) : ViewModel() {

    /** The no-content overlay's state: 1 loading, 2 error, 3 hidden (the page shows). */
    val pageState = MutableLiveData(1)
    val contentVisible: LiveData<Boolean> = pageState.map { it == 3 }

    val balanceText = MutableLiveData<String?>(wallet.displayTextWithBalance)
    val amountText = MutableLiveData<String?>(wallet.subtitle)
    /** [amountText]'s colour. */
    val amountSubtext = MutableLiveData<String?>(wallet.subtitleColor)
    val amountInput = MutableLiveData(if (amount > 0) amount.toString() else "")

    // The picked payment method's row
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val logoUrl = MutableLiveData<String?>()
    /** The picked method, which the screen pays with. */
    val paymentMethodsEvent = MutableLiveData<PaymentInstrument>()

    val submitState = MutableLiveData(SubmitButtonState.ADD_PAYMENT_METHOD)
    val buttonText: LiveData<String> = submitState.map {
        when (it!!) {
            SubmitButtonState.PROCEED_TO_ADD_MONEY -> resources.getString(R.string.renamedpayment_proceed_to_add_money)
            SubmitButtonState.CHANGE_PAYMENT_METHOD -> resources.getString(R.string.payments_change_payment_method)
            SubmitButtonState.ADD_PAYMENT_METHOD -> resources.getString(R.string.renamedadd_payment_method)
        }
    }
    val showButtonLoader = MutableLiveData(false)

    // Events the screen acts on (true asks for the step; the screen sets it back to false)
    val setDefaultPaymentMethodEvent = MutableLiveData(true)
    val openPaymentOptions = MutableLiveData(false)
    val proceedToPay = MutableLiveData(false)
    /** A toast's text; the screen clears it once shown. */
    val errorToastLiveData = MutableLiveData<String?>()

    /** The id of the recharge order made, which the screen then pays. */
    val paymentResultEvent: LiveData<String?> = repository.topupStateLive.map {
        if (it.status != Resource.Status.LOADING) showButtonLoader.value = false
        if (it.status == Resource.Status.ERROR) it.message?.let { message -> errorToastLiveData.value = message } ?: showErrorMessage(resources)
        it.data?.orderId
    }

    /** Whether the paid order's recharge was confirmed. */
    val messageEvent: LiveData<Boolean> = repository.genericStateLive.map {
        var isSuccess = false
        when (it.status) {
            Resource.Status.SUCCESS -> {
                pageState.value = 3
                if (it.data?.status == "success") isSuccess = true
                else it.data?.message?.let { message -> errorToastLiveData.value = message } ?: showErrorMessage(resources)
            }
            Resource.Status.ERROR -> {
                pageState.value = 3
                showErrorMessage(resources)
            }
            Resource.Status.LOADING -> pageState.value = 1
        }
        isSuccess
    }

    fun selectPaymentInstrument(instrument: PaymentInstrument) {
        paymentMethodsEvent.value = instrument
        title.value = instrument.displayText
        subtitle.value = instrument.subtitle
        logoUrl.value = instrument.imageUrl
        // An instrument with status "0" cannot pay now.
        submitState.value =
            if (instrument.status == "0") SubmitButtonState.CHANGE_PAYMENT_METHOD else SubmitButtonState.PROCEED_TO_ADD_MONEY
    }

    /** A quick amount: its button's text holds the amount, which replaces the typed one. */
    fun onButtonClicked(text: CharSequence?) {
        val digits = text?.filter { it.isDigit() }?.toString()
        if (!digits.isNullOrEmpty()) amountInput.value = digits
    }

    fun onSubmitClicked() {
        if (submitState.value == SubmitButtonState.PROCEED_TO_ADD_MONEY) proceedToPay.value = true
        else openPaymentOptions.value = true
    }

    /** Makes the recharge order for the typed amount. */
    fun makePayment() {
        showButtonLoader.value = true
        val body = FormBody.Builder()
        wallet.wallet_id?.let { body.add("wallet_id", it.toString()) }
        wallet.type?.let { body.add("recharge_method_type", it) }
        body.add("recharge_amount", amountInput.value.orEmpty())
        repository.initiateRechargeOrder(body.build())
    }

    /** Asks the server whether the order's recharge went through. */
    fun checkPaymentStatus(orderId: String) {
        repository.completeRechargeOrder(FormBody.Builder().add("order_id", orderId).build())
    }

    /** Loads the page again from the default payment method. */
    fun refresh() {
        pageState.value = 1
        setDefaultPaymentMethodEvent.value = true
    }

    fun showErrorMessage(resources: Resources) {
        errorToastLiveData.value = resources.getString(R.string.payments_generic_error_message)
    }
}
