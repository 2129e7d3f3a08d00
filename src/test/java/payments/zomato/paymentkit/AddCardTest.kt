/*
 * Drives the add-card activity through its presenter and form fields. It feeds card-type rules as
 * a parsed AddCardResponse, types a name and card numbers, and reads back the formatting, the card
 * number's validity and whether the pay button is enabled. A null response is shown to finish the
 * screen.
 */
package payments.zomato.paymentkit

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.response.AddCardResponse
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype

@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    /**
     * Launches and sets up the activity with an empty Subtype as its subtype extra.
     */
    private fun open(): ZomatoAddCardActivity = Robolectric.buildActivity(
        ZomatoAddCardActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ZomatoAddCardActivity::class.java).putExtra("subtype", Subtype())
    ).setup().get()

    @Test
    fun aCardNumberIsGroupedAndPassesOnlyWithItsNetworksCheck() {
        val screen = open()
        // One card type: numbers starting with 4, grouped as four blocks of four digits, 16 digits
        // long.
        screen.presenter.onDataFetched(Gson().fromJson(
            """{"card_types": [{"bin_regex": "^4", "format_regex": "(\\d{4})(\\d{4})(\\d{4})(\\d{4})", "lengths": [16]}]}""",
            AddCardResponse::class.java))
        screen.nameField.editText.setText("A Person")
        screen.cardNumberField.editText.setText("4111111111111112")
        // This number differs from the valid one only in its last digit, so only the checksum can
        // reject it.
        assertFalse(screen.cardNumberValid)
        screen.cardNumberField.editText.setText("4111111111111111")
        // The field regroups the digits per format_regex, joining the groups with spaces.
        assertEquals("4111 1111 1111 1111", screen.cardNumberField.editText.text.toString())
        assertTrue(screen.cardNumberValid)
        // Pay turns on once both a name and a valid number are present.
        assertTrue(screen.payButton.isEnabled)
    }

    @Test
    fun clearingAValidNumberTurnsPayOffAgain() {
        val screen = open()
        screen.presenter.onDataFetched(Gson().fromJson(
            """{"card_types": [{"bin_regex": "^4", "format_regex": "(\\d{4})(\\d{4})(\\d{4})(\\d{4})", "lengths": [16]}]}""",
            AddCardResponse::class.java))
        screen.nameField.editText.setText("A Person")
        screen.cardNumberField.editText.setText("4111111111111111")
        assertTrue(screen.payButton.isEnabled)
        screen.cardNumberField.editText.setText("")
        // Emptying the number turns pay off again, even with the name still filled.
        assertFalse(screen.payButton.isEnabled)
    }

    @Test
    fun noPageDataClosesTheScreen() {
        val screen = open()
        screen.presenter.onDataFetched(null)
        // A null response makes the activity finish.
        assertTrue(screen.isFinishing)
    }
}
