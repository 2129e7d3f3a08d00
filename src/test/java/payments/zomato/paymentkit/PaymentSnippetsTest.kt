/*
 * Robolectric tests for the payment page snippets, in three groups. One test has
 * PaymentsSnippetJsonDeserializer pick a snippet's data class from layout_config. The type-2 and
 * type-3 views report their state through their interaction callbacks when the header is tapped,
 * and the type-2 view writes validation results back into its text-field data. The type-4 view
 * gets a background once it is bound inside an activity's window. Each view test wraps the app
 * context in a Material Components theme, and setUp gives AtomicLibHost the application before
 * every test.
 */
package payments.zomato.paymentkit

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.JsonParser
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.deserializer.PaymentsSnippetJsonDeserializer
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4ExpandedContainerData
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4View

@RunWith(RobolectricTestRunner::class)
class PaymentSnippetsTest {

    /**
     * The Robolectric application, shared by setUp and the themed contexts below.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Runs before each test, so the host holds the application before any view is built.
        AtomicLibHost.application = app
    }

    @Test
    fun aPaymentSnippetIsReadAsItsOwnTypeWithItsExpandedButtons() {
        // snippet_type names the key whose object holds the snippet body, and here both are
        // payment_snippet_type_3.
        val json = JsonParser.parseString(
            """{"layout_config":{"snippet_type":"payment_snippet_type_3"},
               "payment_snippet_type_3":{"title":{"text":"UPI"},"is_expanded":false,
               "expanded_container":{"left_button":{"text":"Cancel"},"right_button":{"text":"Pay"}}}}"""
        )

        // The data class is chosen from snippet_type, so the cast below holds only if type 3 maps
        // to PaymentSnippetType3Data.
        val snippet = PaymentsSnippetJsonDeserializer().deserializeResponse(json)

        val data = snippet.snippetData as PaymentSnippetType3Data
        assertEquals("payment_snippet_type_3", snippet.type)
        assertEquals("UPI", data.titleData?.text)
        // The right button is read from expanded_container.right_button, so nested objects are
        // parsed as well as the title.
        assertEquals("Pay", data.expandedContainerData?.rightButtonData?.text)
    }

    @Test
    fun theUpiFieldChecksWhatIsTypedAgainstItsPatternAndTheHeaderTogglesIt() {
        // Each toggle callback appends the isExpanded it sees, so the list records both the order
        // and the count of calls.
        val toggled = mutableListOf<Boolean?>()
        // Material Components widgets need a Material Components theme to inflate, so the app
        // context is wrapped in one.
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = PaymentSnippetType2View(context, interaction = object : PaymentSnippetType2View.PaymentSnippetType2Interaction {
            override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {}
            override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) { toggled += data?.isExpanded }
            override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {}
        })
        // The pattern wants lowercase letters, digits or dots, then @, then lowercase letters.
        // "name@bank" matches; "name at bank" has spaces and no @, so it fails.
        val field = PaymentSnippetType2Data.TextFieldData(validationRegex = "[a-z0-9.]+@[a-z]+")
        val data = PaymentSnippetType2Data(PaymentSnippetType2Data.ExpandedContainerData(textFieldData = field)).apply { isExpanded = false }
        view.setData(data)
        // Typing into this EditText inside the ZTextInputField is how the test drives validation.
        val input = view.findViewById<ZTextInputField>(R.id.text_input_field).editText as EditText

        // The view writes isValid and the typed text back into the same field object the test
        // holds.
        input.setText("name@bank")
        assertTrue(field.isValid == true)
        assertEquals("name@bank", field.text?.text)
        input.setText("name at bank")
        assertEquals(false, field.isValid)

        // A collapsed snippet's header tap flips isExpanded before the callback runs, so the
        // callback sees true.
        view.findViewById<android.view.View>(R.id.top_container).performClick()
        assertEquals(listOf<Boolean?>(true), toggled)
    }

    @Test
    fun aSnippetSentWithoutItsExpandedFlagOpensOnTheFirstTap() {
        // Both views append to this one list, so the final check covers them in order.
        val toggled = mutableListOf<Boolean?>()
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val upi = PaymentSnippetType2View(context, interaction = object : PaymentSnippetType2View.PaymentSnippetType2Interaction {
            override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {}
            override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) { toggled += data?.isExpanded }
            override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {}
        })
        // isExpanded is left unset here, yet the first tap reports true, so a missing flag counts
        // as collapsed.
        upi.setData(PaymentSnippetType2Data(PaymentSnippetType2Data.ExpandedContainerData()))
        upi.findViewById<android.view.View>(R.id.top_container).performClick()

        val buttons = PaymentSnippetType3View(context, interaction = object : PaymentSnippetType3View.Interaction {
            override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) { toggled += data?.isExpanded }
            override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {}
            override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: com.zomato.ui.atomiclib.data.button.ButtonData?) {}
            override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: com.zomato.ui.atomiclib.data.button.ButtonData?) {}
        })
        // The type-3 snippet is likewise sent without its expanded flag.
        buttons.setData(PaymentSnippetType3Data(PaymentSnippetType3Data.ExpandedContainerData()))
        buttons.findViewById<android.view.View>(R.id.top_container).performClick()

        // One entry comes from each view, and both report that the snippet opened.
        assertEquals(listOf<Boolean?>(true, true), toggled)
    }

    @Test
    fun aSnippetWithAListGetsItsFramedBackgroundOnceBound() {
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The view is set as an activity's content so that it has a window and goes through
        // layout.
        val view = PaymentSnippetType4View(context)
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(view)
        // A single default type-1 item is enough to form the list.
        val items = PaymentSnippetType4ExpandedContainerData(itemsList = listOf(PaymentSnippetType1Data()))
        view.setData(PaymentSnippetType4Data(items).apply { isExpanded = true })
        // This runs the main-thread work queued by binding, so the background set there exists
        // before the check.
        ShadowLooper.idleMainLooper()

        assertNotNull(view.findViewById<android.view.View>(R.id.holder_container).background)
    }
}
