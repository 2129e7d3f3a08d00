/*
 * Covers two pieces of the payment kit. The no-CVV fragment is attached to a FragmentActivity with
 * its details in the arguments and then has its texts and animation view read. The cart view turns
 * a payment instrument into payment button data.
 */
package payments.zomato.paymentkit

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.GenericCartViewImpl
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

@RunWith(RobolectricTestRunner::class)
class NoCvvAndCartButtonTest {

    @Test
    fun theNoCvvPageShowsItsTextsAndHidesAMissingAnimation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val details = Gson().fromJson(
            """{"title": {"text": "Paying without CVV"}, "subtitle": {"text": "Your bank allows it"}}""",
            NoCvvDetailsData::class.java
        )
        // The details travel as a Serializable under init_data, so NoCvvDetailsData has to be
        // serializable.
        val fragment = NoCvvFragment().apply { arguments = Bundle().apply { putSerializable("init_data", details) } }
        // commitNow attaches the fragment synchronously, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        assertEquals("Paying without CVV", root.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Your bank allows it", root.findViewById<TextView>(R.id.subtitle).text.toString())
        // The JSON carries no animation, so the animation view is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.lottie_animation_view).visibility)
    }

    @Test
    fun theCartButtonPaysWithThePickedInstrument() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val instrument = PaymentInstrument(imageUrl = "https://img/visa.png", displayText = "Visa 1234",
            subtitle = "Expires 12/30", rightSubtitle = "₹ 20 cashback", rightSubtitleColor = "green")
        // The !! asserts a non-null result for a fully filled instrument.
        val data = GenericCartViewImpl().getPaymentButtonData(context, instrument)!!
        // The title is not set on the instrument; it comes from the cart view.
        assertEquals("Pay using", data.title)
        assertEquals("https://img/visa.png", data.icon)
        assertEquals("Visa 1234", data.subtitle1)
        assertEquals("Expires 12/30", data.subtitle2)
        // The texts are copied across unchanged.
        assertEquals("₹ 20 cashback", data.rightSubtitle)
        assertEquals("green", data.rightSubtitleColor)

        // An instrument without its texts gives empty texts, but no colour.
        val bare = GenericCartViewImpl().getPaymentButtonData(context, PaymentInstrument())!!
        assertEquals("", bare.subtitle1)
        // An empty instrument still gets a result back.
        assertEquals(null, bare.rightSubtitleColor)
    }
}
