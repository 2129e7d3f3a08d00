/*
 * Binds a card payment option into a row through PaymentOptionViewHolder and checks three things.
 * It checks the row's enabled state and dimming, its tokenisation label, and which listener method
 * each tap reaches. Each tap is recorded as a short string naming its target and the option id, so
 * the order of calls can be compared as a list. Only the enabled flag and the tokenisation action
 * vary between tests.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.cards.TokenisationInfoData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

@RunWith(RobolectricTestRunner::class)
class PaymentOptionRowTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance for every test, so this list starts empty each time.
     */
    private val taps = mutableListOf<String>()
    private val listener = object : PaymentOptionViewHolder.OptionClickListener {
        override fun onContainerClick(view: View, option: PaymentOption) { taps += "row:${option.id}" }
        override fun onActionClick(view: View, option: PaymentOption) { taps += "label:${option.id}" }
        override fun onTokenisationClick(option: PaymentOption) { taps += "icon:${option.id}" }
    }

    /**
     * Option id 7 shows up in every recorded tap; a null tokenise leaves the tokenisation info
     * without an action.
     */
    private fun card(enabled: Boolean, tokenise: String? = "tokenise") = PaymentOption(
        7L, null, "HDFC card", "Expires soon", "#FF0000", null, null, null, enabled,
        PaymentOptionType.CARD, false, "select", null,
        extras = ExtraData(TokenisationInfoData(title = "Secure this card", action = tokenise)),
    )

    /**
     * The RecyclerView only supplies a parent for create. bind wires the listener, and the row
     * root is returned.
     */
    private fun bind(option: PaymentOption) =
        PaymentOptionViewHolder.create(RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }).also { it.bind(option, listener) }.itemView as ViewGroup

    @Test
    fun anEnabledCardShowsItsTokenisationLabelAndHandsTapsOn() {
        val row = bind(card(enabled = true))
        val label = row.findViewById<TextView>(R.id.right_tv)

        assertTrue(row.isEnabled)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Secure this card", label.text.toString())
        row.performClick()
        label.performClick()
        // The row tap reaches onContainerClick and the label tap reaches onActionClick, in that
        // order.
        assertEquals(listOf("row:7", "label:7"), taps)
    }

    @Test
    fun aDisabledOptionIsDimmedAndCannotBePicked() {
        val row = bind(card(enabled = false))

        assertFalse(row.isEnabled)
        // The dimming sits on the first child at 0.5 alpha, while the row itself is disabled.
        assertEquals(0.5f, row.getChildAt(0).alpha)
    }

    @Test
    fun aTokenisationLabelWithoutAnActionIgnoresTaps() {
        val row = bind(card(enabled = true, tokenise = null))
        // The row is given a window so that touches are dispatched to it as on a screen.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(row)
        val label = row.findViewById<TextView>(R.id.right_tv)
        val now = SystemClock.uptimeMillis()
        // A real down and up sequence is dispatched instead of performClick, so any touch handling
        // on the label runs.
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // A View posts its click from ACTION_UP to the main looper; idling runs it before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, label.visibility)
        // The label stays visible, yet no callback fires, not even onTokenisationClick.
        assertEquals(emptyList<String>(), taps)
    }
}
