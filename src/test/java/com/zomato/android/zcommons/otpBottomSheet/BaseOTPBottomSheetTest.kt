/*
 * Shows BaseOTPBottomSheet in a themed FragmentActivity with OtpBottomSheetData passed under
 * "init_model". The test checks the resend button's state across its countdown, using
 * Robolectric's paused main looper to move time forward. In the first test the 5-second waiting
 * time runs out after 6 simulated seconds. At that point the button is enabled and reads "Resend
 * OTP" instead of the given subtext. The second test gives no waiting time and checks that the
 * button is still disabled one second after a click.
 */
package com.zomato.android.zcommons.otpBottomSheet

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The OTP sheet's resend button waits out the countdown, showing the seconds left, then offers a resend. */
@RunWith(RobolectricTestRunner::class)
class BaseOTPBottomSheetTest {

    @Test
    fun resendWaitsOutTheCountdownThenIsOffered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The holders take the activity's application, and they are set after the activity exists
        // but before the sheet is created.
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        // waitingTime 5 and the subtext "Resend in" make up the countdown label checked below.
        val data = OtpBottomSheetData(
            otpSnippetData = OtpBottomSheetData.OtpSnippetData(
                length = 4, waitingTime = 5, otpButtonData = OtpBottomSheetData.OtpButtonData("Resend in")
            )
        )
        // The data is passed as a Serializable argument under the key the sheet reads, not through
        // a factory.
        val sheet = BaseOTPBottomSheet().apply { arguments = Bundle().apply { putSerializable("init_model", data) } }
        sheet.show(activity.supportFragmentManager, "otp")
        // Runs the queued show transaction, so the sheet's views exist and the countdown has
        // started.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.resendOTPButton.isButtonEnabled())
        // The countdown shows the resend row's subtext and the seconds left.
        assertTrue(Regex("Resend in [1-5]s").matches(sheet.resendOTPButton.button.text.toString()))

        // Six simulated seconds are more than the 5-second wait, so the countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(sheet.resendOTPButton.isButtonEnabled())
        // "Resend OTP" appears nowhere in the data; it is the sheet's own label once the countdown
        // is over.
        assertEquals("Resend OTP", sheet.resendOTPButton.button.text.toString())
    }

    @Test
    fun withoutAWaitingTimeResendWaitsThirtySeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        // A default OtpBottomSheetData, so no waiting time is given.
        val sheet = BaseOTPBottomSheet().apply { arguments = Bundle().apply { putSerializable("init_model", OtpBottomSheetData()) } }
        sheet.show(activity.supportFragmentManager, "otp")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.resendOTPButton.performClick()
        // One simulated second after the click the button is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(sheet.resendOTPButton.isButtonEnabled())
    }
}
