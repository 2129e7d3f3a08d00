/*
 * Runs BaseGenericFormActivity against a local MockWebServer and checks what it draws from the
 * form JSON. setUp fills the global holders that the activity and the network stack read: the feed
 * communicator, the UI kit application, and the resource and network contexts. It then registers
 * an MxDining config whose base URL is the server and resets that tag's Retrofit clients. Each
 * test enqueues one response and starts the activity. It then polls until the view model's
 * formResponse is set or five seconds pass, idling the main looper between sleeps so that posted
 * results reach the views.
 */
package com.zomato.android.zcommons.genericForm

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The generic form page shows the form's check box, whose title checks it and whose state goes into the form's values. */
@RunWith(RobolectricTestRunner::class)
class BaseGenericFormActivityTest {
    private val server = MockWebServer()

    /**
     * Builds a dynamic proxy of interface T: a method named in answers returns that value, and any
     * other returns false, 0L or 0 for primitive Boolean, Long and Int results and null otherwise,
     * because a proxy returning null for a primitive return type throws.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        FeedCommunicatorHolder.communicator = fake<CommonsInitializer>()
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        NetworkContextHolder.context = ApplicationProvider.getApplicationContext<Context>()
        server.start()
        // getBaseUrl answers the server's root URL, so requests for the MxDining tag reach the
        // mock server.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString()))
        // The token listener is a proxy whose methods return only default values.
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        RetrofitHelper.resetClients("MxDining")
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Clearing the configs keeps this test's server URL out of later tests that share the
        // global holder.
        NetworkConfigHolder.configs.clear()
    }

    @Test
    fun theFormsCheckBoxTitleChecksItAndItsStateGoesIntoTheValues() {
        server.enqueue(MockResponse().setBody(
            """{"status":"success","response":{"checkbox_data":{"id":"consent","title":"I agree","is_checked":false}}}"""
        ))
        val activity = Robolectric.buildActivity(BaseGenericFormActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        // The loop ends as soon as a response arrives; if none does, the assertions below fail
        // after about five seconds.
        while (activity.viewModel.formResponse.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.check_box_container).visibility)
        // The check box's id, consent, is the key in formValues, and its state is stored as the
        // text false or true.
        assertEquals("false", activity.viewModel.formValues["consent"])
        // Without a bottom button, the submit button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_profile_button).visibility)
        val title = activity.findViewById<ZTextView>(R.id.tv_check_box_title)
        assertEquals("I agree", title.text.toString())
        // A tap on the title, not only on the box itself, toggles the box.
        title.performClick()
        assertTrue(activity.checkBox!!.isChecked)
        assertEquals("true", activity.viewModel.formValues["consent"])
    }

    @Test
    fun aFormWithNothingLeftToFillShowsAnEnabledSubmitButton() {
        // This response has only a bottom button and no check box.
        server.enqueue(MockResponse().setBody(
            """{"status":"success","response":{"bottom_button":{"button":{"text":"Save"}}}}"""
        ))
        val activity = Robolectric.buildActivity(BaseGenericFormActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (activity.viewModel.formResponse.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val submit = activity.findViewById<ZButtonWithLoader>(R.id.update_profile_button)
        assertEquals(View.VISIBLE, submit.visibility)
        assertTrue(submit.isButtonEnabled())
    }
}
