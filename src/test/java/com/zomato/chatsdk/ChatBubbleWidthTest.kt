/*
 * Measures a MaxWidthLinearLayout at two widths on a 400dp-wide screen and checks that its
 * measured width is capped at three quarters of the screen.
 */
package com.zomato.chatsdk

import android.app.Application
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class ChatBubbleWidthTest {

    @Test
    fun aBubbleTakesAtMostThreeQuartersOfTheScreen() {
        val bubble = MaxWidthLinearLayout(ApplicationProvider.getApplicationContext<Application>())

        bubble.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(300, bubble.measuredWidth)

        // A 200 px spec is already under the 300 px cap, so it is kept as is rather than cut to
        // three quarters of 200.
        bubble.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(200, bubble.measuredWidth)
    }
}
