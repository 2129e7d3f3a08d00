/*
 * Checks the chat's time helpers: formatDateLabel turns an epoch-millis value into Today,
 * Yesterday or a full date, and formatDuration gives padded hours, minutes and seconds.
 */
package com.zomato.chatsdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.chatuikit.helpers.formatDateLabel
import com.zomato.chatsdk.chatuikit.helpers.formatDuration
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChatDayLabelsTest {

    @Test
    fun messagesAreGroupedUnderTodayYesterdayOrTheirDate() {
        ChatUiKit.application = ApplicationProvider.getApplicationContext<Application>()
        val now = System.currentTimeMillis()
        val oneDay = 24 * 60 * 60 * 1000L
        // Calendar months count from zero, so the MARCH constant is used rather than 3.
        val older = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 12, 0) }.timeInMillis

        assertEquals("Today", now.formatDateLabel())
        assertEquals("Yesterday", (now - oneDay).formatDateLabel())
        assertEquals("5 March 2024", older.formatDateLabel())
        // 3_661_000 ms is 3661 s, that is 1 h, 1 min and 1 s, each padded to two digits.
        assertEquals("01:01:01", 3_661_000L.formatDuration())
    }
}
