/*
 * Drives the report-error activity under Robolectric. The tests check that its submit button
 * follows the checked state of the closed-down label, and that repeated submits leave a single
 * error type. Each test first fills the static context, application and communicator holders that
 * the activity's code reads. It then builds and sets up the activity, toggles the label found by
 * its view id, and reads the activity's public fields and button.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.atomiclib.init.AtomicLibHost
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The report screen: submit stays off until an error kind is checked, and goes off when none is. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorTest {

    @Test
    fun checkingAnErrorKindEnablesSubmitAndUncheckingItDisablesIt() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The communicator is a dynamic proxy over CommonsInitializer. Methods returning a
        // primitive boolean answer false, because a null could not be unboxed there, and every
        // other method returns null.
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            CommonsInitializer::class.java.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as CommonsInitializer
        // setup() carries the activity through create, start and resume, so its views exist before
        // the first assertion. The res_id extra rides on the launching intent.
        val screen = Robolectric.buildActivity(
            ReportError::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ReportError::class.java).putExtra("res_id", 7)
        ).setup().get()
        assertFalse(screen.submitButton.isEnabled)

        val closed = screen.findViewById<ZCheckLabel<*>>(R.id.closed_down_check)
        closed.toggle()
        // Toggling the closed-down label sets only outletClosed, while phoneNumberIncorrect, a
        // different kind, stays false.
        assertTrue(screen.outletClosed)
        assertFalse(screen.phoneNumberIncorrect)
        assertTrue(screen.submitButton.isEnabled)

        // A second toggle unchecks the only checked kind, so no kind is left and submit must turn
        // off again.
        closed.toggle()
        assertFalse(screen.outletClosed)
        assertFalse(screen.submitButton.isEnabled)
    }

    @Test
    fun aSecondTapOnSubmitSendsTheCheckedKindOnce() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            CommonsInitializer::class.java.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as CommonsInitializer
        // Built without the res_id extra, unlike the first test.
        val screen = Robolectric.buildActivity(ReportError::class.java).setup().get()
        screen.findViewById<ZCheckLabel<*>>(R.id.closed_down_check).toggle()

        // Two clicks in a row. The assertion below expects errorType to hold the checked kind's
        // text exactly once, so the repeated submit must not add to it.
        screen.submitButton.performClick()
        screen.submitButton.performClick()

        assertEquals("outlet is closed", screen.errorType)
    }
}
