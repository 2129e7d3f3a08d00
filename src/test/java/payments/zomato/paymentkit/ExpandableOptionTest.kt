/*
 * Checks that a wallet payment method parsed from JSON turns into an expandable option carrying
 * its linking data. That data is the input regex, hint and error message, along with the country
 * code given to the call.
 */
package payments.zomato.paymentkit

import com.google.gson.Gson
import com.zomato.reviewsFeed.feed.models.toExpandablePaymentOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodObject

class ExpandableOptionTest {

    @Test
    fun aWalletToLinkAsksForItsNumberAsItsLinkingDataSays() {
        val method = Gson().fromJson(
            """{"id": 3, "type": "paytm", "display_text": "Paytm", "status": 1,
               "wallet_linking_data": {"mobile_input_hint": "Mobile number", "mobile_regex": "^[0-9]{10}$",
               "error_message": "Enter a valid number"}}""",
            PaymentMethodObject::class.java
        )

        // The regex, hint and error message come from wallet_linking_data, while +91 comes from
        // the call itself.
        val option = method.toExpandablePaymentOption("link_wallet", "Link in one step", "flag.png", "+91", isNonEligible = true)

        // The regex is copied as given.
        assertEquals("^[0-9]{10}$", option.regex)
        assertEquals("Mobile number", option.inputHint)
        assertEquals("Enter a valid number", option.errorMessage)
        assertEquals("+91", option.countryCode)
        // The flag is shown for this call, which passes a flag image.
        assertTrue(option.showCountryFlag)
        // A method the offer does not cover shows its row closed until it is tapped.
        assertFalse(option.showExpanded)
    }
}
