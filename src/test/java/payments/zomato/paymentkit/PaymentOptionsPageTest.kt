/*
 * Runs the payment options view model with a repository whose api always fails. This checks how
 * clicks and activity results are routed to its LiveData. The same failing api backs every page,
 * so no outcome depends on a successful fetch. The tests differ only in page type: SELECT or
 * MANAGE.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.api.PaymentsApi
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsOptionsResponse
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsRepository
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PaymentOptionsPageTest {

    /** A payments server that is not reachable. */
    private val api = object : PaymentsApi {
        // Both calls answer HTTP 503 with an empty body, so any fetch the view model makes fails
        // without a network.
        override suspend fun getPaymentOptions(body: RequestBody, headers: Map<String, String>): Response<PaymentsOptionsResponse.Wrapper> =
            Response.error(503, "".toResponseBody())

        override suspend fun getAllWallets(body: RequestBody, headers: Map<String, String>): Response<GetAllWalletsResponse> =
            Response.error(503, "".toResponseBody())
    }

    /**
     * Each page gets the failing api and an empty PaymentMethodRequest; only the page type varies.
     */
    private fun page(type: PaymentOptionsPageType) =
        PaymentsOptionsViewModelImpl(PaymentsOptionsRepository(api), PaymentOptionsInitModel(type, PaymentMethodRequest()))

    @Test
    fun addCardOpensItsScreenAndAPickGoesToThePaymentActions() {
        val viewModel = page(PaymentOptionsPageType.SELECT)

        // add_card carries no data, while select_card carries an empty ZCard.
        viewModel.handleClickAction(ActionItemData("add_card"), null)
        viewModel.handleClickAction(ActionItemData("select_card", ZCard()), null)

        // add_card puts a value on the overlay loader.
        assertNotNull(viewModel.getOverlayLoaderLD().value)
        // The pick goes out through resolveClickAction with its action type unchanged.
        assertEquals("select_card", viewModel.resolveClickAction.value?.actionType)
    }

    @Test
    fun aLinkedWalletGoesBackFromTheSelectPageOnly() {
        val linked = Intent().putExtra("linked_wallet", ZWallet())
        val select = page(PaymentOptionsPageType.SELECT)
        val manage = page(PaymentOptionsPageType.MANAGE)

        // Both pages get the same result: request code 2, RESULT_OK and a linked_wallet extra.
        select.handleActivityResult(2, Activity.RESULT_OK, linked)
        manage.handleActivityResult(2, Activity.RESULT_OK, linked)

        // The select page posts a refresh for linked_wallet, while the manage page posts none.
        assertEquals("linked_wallet", select.getRefreshLoaderLD().value?.paymentMethod)
        assertNull(manage.getRefreshLoaderLD().value)
        // the manage page reloads instead
        assertEquals(true, manage.getRemoveItemLD().value)
    }
}
