/*
 * Builds no-content overlay data around a refresh lambda and taps its try-again listener once.
 */
package com.zomato.android.zcommons.utils

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoContentRetryTest {

    @Test
    fun tryAgainOnTheNoContentViewRunsTheScreensRefresh() {
        var refreshes = 0
        val data = createNcvOverlayData { refreshes++ }

        // Any View serves as the click argument; one click must run the lambda exactly once.
        data.ncvRefreshClickListener!!.onClick(View(ApplicationProvider.getApplicationContext<Context>()))

        assertEquals(1, data.overlayType)
        assertEquals(1, refreshes)
    }
}
