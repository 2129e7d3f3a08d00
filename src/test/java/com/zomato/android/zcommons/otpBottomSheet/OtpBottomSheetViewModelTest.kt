/*
 * Tests the resend countdown in OtpBottomSheetViewModel by collecting every value emitted on
 * uiStateLiveData while Robolectric's main looper moves simulated time.
 */
package com.zomato.android.zcommons.otpBottomSheet

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The resend countdown: the seconds left, then -1 once the wait is over; a reset starts it again. */
@RunWith(RobolectricTestRunner::class)
class OtpBottomSheetViewModelTest {
    @Test
    fun countsDownThenEndsAndRestartsOnReset() {
        val viewModel = OtpBottomSheetViewModel()
        val values = ArrayList<Long?>()
        // observeForever needs no lifecycle owner and records every emission, so the last element
        // is the newest state.
        viewModel.uiStateLiveData.observeForever { values.add(it) }

        viewModel.resetTimer(3000L)
        // Four simulated seconds outlast the 3000 ms timer, so the final emission is -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(-1L, values.last())

        viewModel.resetTimer(3000L)
        // A plain idle runs only tasks that are already due, so the newest value is the restarted
        // timer's first one: 3000 ms shown as 3.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3L, values.last())
    }
}
