/*
 * Checks the parameter map that CheckoutHandlerImpl.buildParams makes from a PaymentRequest and
 * one payment instrument. The instrument comes from a Subtype parsed from JSON by Gson and
 * converted by the same handler. Without credits, the instrument's own type and id pay the whole
 * amount. With credits, the map becomes a self-wallet recharge for what the credits leave unpaid.
 */
package payments.zomato.paymentkit

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CheckoutHandlerImpl
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentParamsTest {

    private val handler = CheckoutHandlerImpl()
    /**
     * The sodexo subtype with id 7 and status 1 is shared by both tests, and buildParams reads its
     * type and id.
     */
    private val instrument = handler.toInstrument(
        Gson().fromJson("""{"id": 7, "type": "sodexo", "display_text": "Meal card", "status": 1}""", Subtype::class.java)
    )

    @Test
    fun withoutCreditsTheMethodItselfPays() {
        val params = handler.buildParams(PaymentRequest(orderId = "o1", amount = "250", countryId = "1"), instrument)

        assertEquals("sodexo", params["payment_method_type"])
        assertEquals("7", params["payment_method_id"])
        assertEquals("250", params["amount"])
        assertFalse(params.containsKey("recharge"))
        // A field the request does not hold is left out, not sent empty.
        assertFalse(params.containsKey("promo_code"))
    }

    @Test
    fun creditsTurnThePaymentIntoASelfWalletRechargeOfWhatIsLeft() {
        val params = handler.buildParams(PaymentRequest(orderId = "o1", amount = "250", credits = "100.50"), instrument)

        assertEquals("wallet", params["payment_method_type"])
        assertEquals("self", params["wallet_type"])
        assertEquals("1", params["recharge"])
        // 250 minus the 100.50 credits leaves 149.5, and the amount is written without a trailing
        // zero.
        assertEquals("149.5", params["recharge_amount"])
        assertEquals("sodexo", params["recharge_method_type"])
    }
}
