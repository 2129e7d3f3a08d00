/*
 * Drives TopUpWalletViewModel through a wallet top-up: submitting, making the recharge order,
 * receiving its id, checking the payment status and reacting to failed and successful answers. No
 * network is used; each test calls the repository's callbacks' onResponse with Response.success
 * wrapping Gson-parsed JSON. The Call objects from a Retrofit PaymentMethodsApi are built only to
 * pass as arguments. The callbacks write into the shared repository, and the assertions read the
 * view model's LiveData. The second test checks that submit pays only with a selected instrument
 * whose status is "1" and otherwise opens the payment options.
 */
package payments.zomato.paymentkit

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.topupwallet.model.TopupWalletResponse
import payments.zomato.paymentkit.topupwallet.repository.GenericResponseCallback
import payments.zomato.paymentkit.topupwallet.repository.TopupWalletCallback
import payments.zomato.paymentkit.topupwallet.repository.TopupWalletRepository
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.wallets.ZWallet
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class TopUpWalletTest {

    /**
     * The Retrofit API only builds Call objects to hand to onResponse.
     */
    private val api = Retrofit.Builder().baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(PaymentMethodsApi::class.java)
    private val repository = TopupWalletRepository(null)
    private val viewModel = TopUpWalletViewModel(
        repository, ZWallet(), ApplicationProvider.getApplicationContext<android.app.Application>().resources, 150
    )

    /**
     * Because T is reified, TypeToken captures the full generic type, so nested types such as
     * ApiResponse2<TopupWalletResponse?> parse into their own classes.
     */
    private inline fun <reified T> answer(json: String): Response<T> =
        Response.success(Gson().fromJson<T>(json, object : TypeToken<T>() {}.type))

    @Test
    fun theRechargeOrderMadeIsPaidAndItsConfirmationClosesTheScreen() {
        // Observers are attached so these LiveData are active while the test drives the view
        // model.
        viewModel.paymentResultEvent.observeForever {}
        viewModel.messageEvent.observeForever {}
        viewModel.makePayment()
        // The order_id of the recharge order, R-7, comes out as paymentResultEvent.
        TopupWalletCallback(repository).onResponse(api.initiateRechargeOrder(okhttp3.FormBody.Builder().build()),
            answer<ApiResponse2<TopupWalletResponse?>?>("""{"data": {"order_id": "R-7"}}"""))
        assertEquals("R-7", viewModel.paymentResultEvent.value)

        viewModel.checkPaymentStatus("R-7")
        // Checking the status moves the page to state 1 before any answer arrives.
        assertEquals(1, viewModel.pageState.value)
        GenericResponseCallback(repository).onResponse(api.createRChargeOrder(okhttp3.FormBody.Builder().build()),
            answer<GsonGenericResponseContainer?>("""{"response": {"status": "failed", "message": "Not paid"}}"""))
        // A failed status sets messageEvent to false and puts the server's message in the error
        // toast.
        assertFalse(viewModel.messageEvent.value!!)
        assertEquals("Not paid", viewModel.errorToastLiveData.value)
        // After the failed answer, the page moves to state 3.
        assertEquals(3, viewModel.pageState.value)

        // A later success answer on the same repository sets messageEvent to true.
        GenericResponseCallback(repository).onResponse(api.createRChargeOrder(okhttp3.FormBody.Builder().build()),
            answer<GsonGenericResponseContainer?>("""{"response": {"status": "success"}}"""))
        assertTrue(viewModel.messageEvent.value!!)
    }

    @Test
    fun submitPaysOnlyWithAUsableMethodElseOpensTheOptions() {
        // With no instrument selected, submit opens the options and does not pay.
        viewModel.onSubmitClicked()
        assertTrue(viewModel.openPaymentOptions.value!!)
        assertFalse(viewModel.proceedToPay.value!!)

        // The flag is reset so the next assertion reflects what the second submit sets.
        viewModel.openPaymentOptions.value = false
        // An instrument with status "0" still leads to the options; only status "1" below proceeds
        // to pay.
        viewModel.selectPaymentInstrument(PaymentInstrument(displayText = "Card", status = "0"))
        viewModel.onSubmitClicked()
        assertTrue(viewModel.openPaymentOptions.value!!)

        viewModel.selectPaymentInstrument(PaymentInstrument(displayText = "Card", status = "1"))
        viewModel.onSubmitClicked()
        assertTrue(viewModel.proceedToPay.value!!)
    }
}
